package ui.component.list

/** Text shown above or below a content card: plain Text or TextUrlClickable. */
abstract class CardText
