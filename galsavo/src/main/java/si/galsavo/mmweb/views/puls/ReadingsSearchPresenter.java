/*
 * Presenter for the pulse meter-readings search window. It sets the caption, builds the filter
 * form, adds the readings table bound to the same filterData bean, and selects the meter type
 * taken from that bean. Changes to the meter type or to form fields write into the shared filter,
 * or simply rerun the table search from the first page. Subclasses hook into meterTypeChanged and
 * reach the table through getReadingsTablePresenter.
 */
package si.galsavo.mmweb.views.puls;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Npriklj;
import si.galsavo.mm.entities.VPlsReading;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.PulsEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;

public class ReadingsSearchPresenter extends BasePresenter {

	private ReadingsSearchView view;
	private VPlsReading filterData;
	private ReadingsTablePresenter readingsTablePresenter;
	
	private boolean viewInitialized;
	
	public ReadingsSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, ReadingsSearchView view, VPlsReading filterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		// The same filterData object is later given to the readings table, so writes to it here
		// change what the table searches for.
		this.filterData = filterData;
		viewInitialized = false;
		init();
	}

	private void init() {
		view.setViewCaption(getProxy().getTranslation("PULS_NS")+" - "+getProxy().getTranslation("METER_READINGS"));
		view.init(filterData, getDataSourceMap());
		viewInitialized = true;
		// The table is added after view.init and before the meter type is selected, so the type
		// choice can already drive a search.
		readingsTablePresenter = view.addReadingsTable(getProxy(), filterData);
		// The initial meter type comes from the filter's code, so the selector matches the filter
		// the window was opened with.
		view.selectMeterType(Npriklj.NprikljType.fromCode(filterData.getNprikljSifra()));
	}
	
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		// No data sources are registered, so the map is empty.
		Map<String, ListDataSource<?>> sourceMap = new HashMap<>();

		return sourceMap;
	}
	
	@Subscribe
	private void subscribe(PulsEvents.MeterTypeChangedEvent meterTypeChangedEvent){
		meterTypeChanged(view.getMeterType());
	}
	
	protected void meterTypeChanged(Npriklj.NprikljType meterType) {
		// A null meter type clears the code, so the filter no longer restricts by type.
		filterData.setNprikljSifra((meterType != null) ? meterType.getCode() : null);
		readingsTablePresenter.goToFirstPageAndSearch();
	}
	
	protected ReadingsTablePresenter getReadingsTablePresenter() {
		return readingsTablePresenter;
	}
	
	@Subscribe
	public void handleEvent(final FormFieldValueChangedEvent formFieldValueChangedEvent) {
		// Field changes that arrive before init has finished building the form are ignored.
		if (viewInitialized) {
			readingsTablePresenter.goToFirstPageAndSearch();
		}
	}
}
