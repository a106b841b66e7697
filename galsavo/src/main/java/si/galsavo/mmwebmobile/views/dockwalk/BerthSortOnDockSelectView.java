/*
 * Contract for the berth-sort popover: init builds its fields from the given bean and data
 * sources, and closeView dismisses it.
 */
package si.galsavo.mmwebmobile.views.dockwalk;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mmweb.views.base.BaseView;

public interface BerthSortOnDockSelectView extends BaseView {

	void init(Nnprivez nnprivez, Map<String, ListDataSource<?>> dataSourceMap);
	
	void closeView();
	
}
