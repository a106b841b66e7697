/*
 * Declares the pick window's operations: building the table with the parent or child column set,
 * showing warnings, errors and notifications, closing, and loading rows.
 */
package si.galsavo.mmweb.views.kupci;

import java.util.List;

import si.galsavo.mm.entities.VKontOsbLastnik;
import si.galsavo.mmweb.views.base.BaseView;

public interface OwnerContactPersonSelectionView extends BaseView {

	public void init(boolean parent);
	public void showWarning(String warningMsg);
	public void showError(String errMsg);
	public void showNotification(String msg);
	public void closeView();
	public void updateContactPersons(List<VKontOsbLastnik> contactPersons);
}
