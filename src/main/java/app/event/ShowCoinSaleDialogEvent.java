package app.event;

/** Asks the gallery to offer the limited coin sale. */
public class ShowCoinSaleDialogEvent {
}
