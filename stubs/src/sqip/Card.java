// Stand-in for the card-payment SDK: an entered card (the app only passes it around).
package sqip;

public class Card {
}
