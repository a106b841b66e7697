/*
 * Sets up the export readings search window in a fixed order: caption, then the filter form with
 * its choice lists, then the lazily paged readings table. The form and the table presenter share
 * one filterData bean, so a search reads whatever the form has written into it. Search restarts
 * paging at page one, and clear resets the filter fields.
 */
package si.galsavo.mmweb.views.puls;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NameValueData;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.Npriklj;
import si.galsavo.mm.entities.VPlsReadingExp;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class ExportReadingsSearchPresenter extends BasePresenter {

	private ExportReadingsSearchView view;
	private VPlsReadingExp filterData;
	private ExportReadingsTablePresenter readingsTablePresenter;

	public ExportReadingsSearchPresenter(EventBus globalEventBus, EventBus eventBus, ProxyData proxy, ExportReadingsSearchView view, VPlsReadingExp filterData) {
		super(globalEventBus, eventBus, proxy, view);
		this.view = view;
		this.filterData = filterData;
		init();
	}

	private void init() {
		view.setViewCaption(getProxy().getTranslation("PULS_NS") + " - " + getProxy().getTranslation("EXPORT_METER_READINGS"));
		view.init(filterData, getDataSourceMap());
		readingsTablePresenter = view.addReadingsTable(getProxy(), filterData);
	}	
	
	/**
	 * Keys are filter property ids. Meter types come from the locale-specific type list and berths
	 * come from the code tables service.
	 */
	private Map<String, ListDataSource<?>> getDataSourceMap() {
        Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
        dataSourceMap.put("nprikljSifra", new ListDataSource<>((Npriklj.NprikljType.getAvailableTypes(getMarinaProxy().getLocale())), NameValueData.class));
        dataSourceMap.put("idPrivez", new ListDataSource<>(getProxy().getEjbProxy().getSifranti().getAllEntries(Nnprivez.class, "NPriveza", true), Nnprivez.class));
        return dataSourceMap;
    }
		
	protected ExportReadingsTablePresenter getReadingsTablePresenter() {
		return readingsTablePresenter;
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		readingsTablePresenter.goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		view.clearAllFormFields();
		// The meter type is also nulled on the bean itself. Clearing does not trigger a new
		// search.
		filterData.setNprikljSifra(null);
	}
}
