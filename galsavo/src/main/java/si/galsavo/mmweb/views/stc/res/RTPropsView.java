/*
 * Lets the property list presenter have its window build the property table and open the property
 * form.
 */
package si.galsavo.mmweb.views.stc.res;

import si.galsavo.mm.entities.ScRTProp;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface RTPropsView extends BaseView {
	
	RTPropsTablePresenter addResTypePropsTable(ProxyData proxyData);

	void showRTPropInsertFormView(ScRTProp rtProp);
}
