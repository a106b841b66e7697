/*
 * Operations the numpad/article-search presenter needs from its view: building the layout,
 * closing, and adding the two child panels, each returning its presenter.
 */
package si.galsavo.mmweb.views.warehouse;

import si.galsavo.mm.entities.VSArtikli;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;
import si.galsavo.mmweb.views.utils.NumpadPresenter;

public interface StoreNumpadAndArticleSearchView extends BaseView {

    void init();

    void closeView();

    NumpadPresenter addNumpadView(ProxyData proxyData);

	StoreArticleSearchPresenter addStoreArticleSearchView(ProxyData proxyData, VSArtikli artikliFilterData);

}
