/*
 * Screen operations the presenter calls to set captions and the typed-number label, show warnings
 * and close the dialog.
 */
package si.galsavo.mmweb.views.warehouse;

import si.galsavo.mmweb.views.base.BaseView;

public interface StoreNumpadAndArticleView extends BaseView {
	void init(String decimalSeparator);

	void closeView();

	void showWarning(String warning);

	void setQuantityButtonCaption(String caption);

	void setDiscountButtonCaption(String caption);

	void setUnitAmountDiscountButtonCaption(String caption);

	void setNumberLabelValue(String value);
}
