/*
 * Contract for the resource-type window: it mounts a paged table and opens the form for a new
 * type.
 */
package si.galsavo.mmweb.views.stc.res;

import si.galsavo.mm.entities.ScResType;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface ResTypesView extends BaseView {

	public ResTypesTablePresenter addResTypesTable(ProxyData proxy);
	
	public void showResTypeInsertFormView(ScResType resType);
}
