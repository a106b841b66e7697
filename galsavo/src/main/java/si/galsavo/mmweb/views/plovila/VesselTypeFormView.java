/*
 * Declares what a presenter can ask of the Nntip edit window: load it with an entity and named
 * list sources, show messages, mark or toggle fields and the delete button, then close.
 */
package si.galsavo.mmweb.views.plovila;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nntip;
import si.galsavo.mmweb.views.base.BaseView;

public interface VesselTypeFormView extends BaseView {

	void init(Nntip nntip, Map<String, ListDataSource<?>> dataSources);

	void showWarning(String message);

	void showError(String errorMsg);

	void showNotification(String message);

	void closeView();

	void setSifraFieldInputRequired();

	void setOpisFieldInputRequired();

	void setSifraFieldEnabled(boolean enabled);

	void setDeleteButtonEnabled(boolean enabled);
	
}
