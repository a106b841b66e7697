/*
 * Lists what the subtype presenter calls on its window: build the filter combo, attach the lazy
 * table and get its presenter, open the subtype form, and read the chosen type.
 */
package si.galsavo.mmweb.views.stc.evt;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.ScEvSub;
import si.galsavo.mm.entities.ScEvType;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface EvSubView extends BaseView {

	EvSubTablePresenter addEvSubTypesTable(ProxyData proxyData);

	void showEvSubTypeInsertFormView(ScEvSub evSub);

	void initView(Map<String, ListDataSource<?>> dataSourceMap);

	ScEvType getEvType();
	
}
