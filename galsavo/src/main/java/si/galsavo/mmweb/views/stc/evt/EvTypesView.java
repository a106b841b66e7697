/*
 * Contract the event-type presenter uses to embed the paged table and to open the insert or edit
 * form.
 */
package si.galsavo.mmweb.views.stc.evt;

import si.galsavo.mm.entities.ScEvType;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface EvTypesView extends BaseView{

	EvTypesTablePresenter addEvTypesTable(ProxyData cloneProxy);

	void showEvTypeInsertFormView(ScEvType scEvType);

}
