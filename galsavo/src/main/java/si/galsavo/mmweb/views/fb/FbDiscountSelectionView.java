/*
 * These are the calls the discount-selection presenter makes on its window. They cover building,
 * sizing and styling the table, filling it, selecting rows by discount id, touch buttons, messages
 * and closing.
 */
package si.galsavo.mmweb.views.fb;

import java.util.List;

import si.galsavo.mm.entities.FbDiscount;
import si.galsavo.mmweb.views.base.BaseView;

public interface FbDiscountSelectionView extends BaseView {
	
	void init();
	void showWarning(String message);
	void showError(String message);
	void showNotification(String message);
	void closeView();
	void increaseFbDiscountFontSize();
	void setFbDiscountTablePageLength(int tablePageLength);
	void setFbDiscountTableWidth(int width);
	void updateFbDiscounts(List<FbDiscount> fbDiscounts);
	void selectFbDiscount(Long idFbDiscount);
	void addTouchNavigationButtons();

}
