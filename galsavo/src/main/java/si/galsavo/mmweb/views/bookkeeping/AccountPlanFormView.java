/*
 * Contract between a Sifkont form presenter and its window: init binds the bean and list sources,
 * and the presenter then nests a detail manager, flags oznaka and naziv as required, shows
 * messages and closes.
 */
package si.galsavo.mmweb.views.bookkeeping;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Sifkont;
import si.galsavo.mm.entities.SifkontDetail;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface AccountPlanFormView extends BaseView {

	void init(Sifkont sifkont, Map<String, ListDataSource<?>> listDSMap);

	void addAccountPlanDetailManagerView(ProxyData proxyData, SifkontDetail sifkontDetailFilterData);

	void showWarning(String message);

	void showError(String message);

	void showNotification(String message);

	void closeView();

	void setOznakaFieldInputRequired();

	void setNazivFieldInputRequired();

}
