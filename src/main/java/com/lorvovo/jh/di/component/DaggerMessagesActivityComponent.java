/*
 * Builds the component for the chat-list screen: the Builder collects a required AppComponent,
 * build() refuses to run until it has one, and the component then serves injection requests for
 * ChatListsActivity.
 */
package com.lorvovo.jh.di.component;

import com.lorvovo.jh.activity.ChatListsActivity;
import com.lorvovo.jh.di.module.MessagesActivityModule;

import dagger.internal.Preconditions;

public final class DaggerMessagesActivityComponent implements MessagesActivityComponent {
  private DaggerMessagesActivityComponent(AppComponent appComponentParam) {
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(ChatListsActivity activity) {
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    @Deprecated
    public Builder messagesActivityModule(MessagesActivityModule module) {
      Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent component) {
      this.appComponent = Preconditions.checkNotNull(component);
      return this;
    }

    public MessagesActivityComponent build() {
      // Throws IllegalStateException if appComponent(...) was never called, so build() fails early
      // instead of producing a component without its parent.
      Preconditions.checkBuilderRequirement(this.appComponent, AppComponent.class);
      return new DaggerMessagesActivityComponent(this.appComponent);
    }
  }
}
