/*
 * View contract the construction material form presenter drives: setup from an NnkonsMat and an
 * optional map of list data sources, user messages, closing, and per-field required and enabled
 * flags.
 */
package si.galsavo.mmweb.views.codelist;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.NnkonsMat;
import si.galsavo.mmweb.views.base.BaseView;

public interface ConstructionMaterialFormView extends BaseView {

	void init(NnkonsMat nnkonsMat, Map<String, ListDataSource<?>> dataSourceMap);
	
	void showWarning(String warning);
	
	void showError(String error);
	
	void showNotification(String notification);
	
	void closeView();
	
	void setSifraFieldInputRequired();
	
	void setOpisFieldInputRequired();
	
	void setSifraFieldEnabled(boolean enabled);

	void setDeleteButtonEnabled(boolean enabled);
}
