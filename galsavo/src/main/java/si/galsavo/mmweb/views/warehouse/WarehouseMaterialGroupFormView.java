/*
 * Contract between the material-group form presenter and its window: one init call with the bean
 * and the field data sources, then setters that mark fields required and switch their enabled
 * state and visibility, plus methods for messages and closing.
 */
package si.galsavo.mmweb.views.warehouse;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.SGrupe;
import si.galsavo.mmweb.views.base.BaseView;

public interface WarehouseMaterialGroupFormView extends BaseView {
	
	/**
	 * Must be called before any setter below, because the setters act on the fields and buttons it
	 * creates.
	 */
	public void init(SGrupe sGrupe, Map<String, ListDataSource<?>> dataSourceMap);
	
	public void showError(String error);
	public void showWarning(String warning);
	public void showNotification(String notification);
	public void closeView();
	
	public void setIdGrupaFieldInputRequired();
	public void setNazivFieldInputRequired();
	
	public void setNnlocationIdFieldEnabled(boolean enabled);
	public void setIdGrupaFieldEnabled(boolean enabled);
	public void setDeleteButtonEnabled(boolean enabled);
	
	public void setNnlocationIdFieldVisible(boolean visible);
	public void setIdFbLocationPrepareFieldVisible(boolean visible);
	public void setDeleteButtonVisible(boolean visible);
}
