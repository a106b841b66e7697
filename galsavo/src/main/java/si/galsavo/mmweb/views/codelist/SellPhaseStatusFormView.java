/*
 * Contract for the sell phase status form window: bind and lay out the entity, show messages,
 * close, and mark or lock fields.
 */
package si.galsavo.mmweb.views.codelist;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.NnsellPhaseStatus;
import si.galsavo.mmweb.views.base.BaseView;

public interface SellPhaseStatusFormView extends BaseView {

	void init(NnsellPhaseStatus sellPhaseStatus, Map<String, ListDataSource<?>> dataSourceMap);

	void showWarning(String warning);

	void showError(String error);
	
	void showNotification(String notification);
	
	void closeView();

	void setCodeFieldInputRequired();
	
	void setDescriptionFieldInputRequired();
	
	/**
	 * The presenter passes true only when inserting.
	 */
	void setCodeFieldEnabled(boolean enabled);
	
}
