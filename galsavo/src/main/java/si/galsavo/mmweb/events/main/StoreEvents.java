/*
 * Event classes for the store: three payload-less change markers and a confirm event that carries
 * a PaymentData item under the name articleData.
 */
package si.galsavo.mmweb.events.main;

import si.galsavo.mm.utils.data.PaymentData;

public abstract class StoreEvents {

	public static class ChangeQuantityEvent {}

	public static class ChangeDiscountEvent {}

	public static class ChangeUnitAmountDiscountEvent {}

	public static class ArticleDataDetailConfirmEvent {
		private PaymentData articleData;

		public ArticleDataDetailConfirmEvent(PaymentData articleData) {
			this.articleData = articleData;
		}

		public PaymentData getArticleData() {
			return articleData;
		}
	}
}
