/*
 * Contract between the resources presenter and its window: swapping in a typed resource table,
 * opening insert, edit and info views, reporting errors and reading the chosen resource type.
 */
package si.galsavo.mmweb.views.stc.res;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.ScResType;
import si.galsavo.mm.entities.ScResource;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface ResourcesView extends BaseView{

	/**
	 * Returns the presenter of the new table, which takes the place of any table shown before.
	 */
	public <T extends ScResource> ResourcesTablePresenter<T> addResTable(ProxyData proxy,
			Class<T> entityClass, String defaultSortColumn, ScResType resType);

	public <T extends ScResource> void showResourceInsertFormView(T res);

	public void init(Map<String, ListDataSource<?>> dataSourceMap);

	public ScResType getResType();

	public void showError(String message);

	public void closeResourceEditor();
	
	public void showVesselOwnerInfoView(Long idPlovila);
	
	public void showOwnerInfoView(Long idLastnika);
	
}
