/*
 * Declares what the numpad and product search presenter needs from its dialog: setup, closing, and
 * creating the two embedded child views, each of which returns its own presenter.
 */
package si.galsavo.mmweb.views.fb;

import si.galsavo.mm.entities.VFbViewProduct;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;
import si.galsavo.mmweb.views.utils.NumpadPresenter;

public interface FbNumpadAndProductSearchView extends BaseView {

	public void init();
	
	public void closeView();
	
	public NumpadPresenter addNumpadView(ProxyData proxy);
	
	public FbProductSearchPresenter addFbProductSearchView(ProxyData proxy, VFbViewProduct productFilterData);
}
