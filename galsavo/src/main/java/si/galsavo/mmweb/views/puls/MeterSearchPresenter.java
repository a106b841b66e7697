/*
 * Runs a meter search window whose filter form and meter table share one PlsMeter filter object.
 * Construction sets the caption, builds the form around that object, embeds a paged meter table
 * bound to the same object, and preselects the meter type button that matches the filter's stored
 * code. After that, a meter type change writes the selected type's code (null for "all") into the
 * filter and reloads the table from page one. Any form field change does the same reload.
 */
package si.galsavo.mmweb.views.puls;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Npriklj.NprikljType;
import si.galsavo.mm.entities.PlsMeter;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.PulsEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;

public class MeterSearchPresenter extends BasePresenter{

	private MeterSearchView view;
	private PlsMeter filterData;
	private MeterTablePresenter meterTablePresenter;
	private boolean viewInitialized;
	
	public MeterSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			MeterSearchView view, PlsMeter filterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.filterData = filterData;
		// Stays false until init has built the form and the table, so field change events fired
		// while the form is being bound do not start a search.
		viewInitialized = false;
		init();
	}

	private void init() {
		view.setViewCaption(getProxy().getTranslation("METER_NP"));
		view.init(filterData, getDataSourceMap());
		meterTablePresenter = view.addMeterTable(getProxy(), filterData);
		// selectMeterType posts a MeterTypeChangedEvent, so this line must come after the table
		// presenter is assigned above.
		view.selectMeterType(NprikljType.fromCode(filterData.getNprikljSifra()));
		viewInitialized = true;
	}

	private Map<String, ListDataSource<?>> getDataSourceMap() {
		return new HashMap<>();
	}
	
	@Subscribe
	private void subscribe(PulsEvents.MeterTypeChangedEvent event) {
		meterTypeChanged(view.getMeterType());
	}

	private void meterTypeChanged(NprikljType meterType) {
		// Writing into the shared filter object is enough for the table to see it, because the
		// table presenter queries with this same object.
		filterData.setNprikljSifra((meterType != null) ? meterType.getCode() : null);
		meterTablePresenter.goToFirstPageAndSearch();
	}

	protected MeterTablePresenter getMeterTablePresenter() {
		return meterTablePresenter;
	}
	
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		// Without this guard, a change event raised during init could call goToFirstPageAndSearch
		// before meterTablePresenter is set.
		if(viewInitialized) {
			meterTablePresenter.goToFirstPageAndSearch();
		}
	}
	
}
