/*
 * Supplies a lazy table of VRacunSkripte. The base LazyPresenter asks for a total count and for
 * pages of rows, and both queries go to the invoice-script service with the filter bean that the
 * search form shares. The table is set up in the constructor, keyed and sorted by sifra by
 * default.
 */
package si.galsavo.mmweb.views.saldkont;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.VRacunSkripte;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class InvoiceScriptTablePresenter extends LazyPresenter<VRacunSkripte> {

	private VRacunSkripte racunSkripteFilterData;
	
	/**
	 * The default sort has a single entry, sifra mapped to true, and is used whenever the user has
	 * not chosen a sort.
	 */
	private LinkedHashMap<String, Boolean> propSortStates;
	
	public InvoiceScriptTablePresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, InvoiceScriptTableView view, VRacunSkripte racunSkripteFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, VRacunSkripte.class);
		this.racunSkripteFilterData = racunSkripteFilterData;
		
		this.propSortStates = new LinkedHashMap<>();
		this.propSortStates.put("sifra", true);
		
		// Sets the table to VRacunSkripte keyed by sifra, with the configured default row count
		// and the "default" property set.
		view.initView(VRacunSkripte.class, "sifra", Config.DEFAULT_NUM_OF_TABLE_ROWS, getTablePropertySetId());
		view.addTableCellStyleGenerator();
	}
	
	
	private String getTablePropertySetId() {
		return "default";
	}
	
	@Override
	public Long getNumberOfResults() {
		return getEjbProxy().getInvoiceScript().getRacunSkripteFilterResultsCount(getMarinaProxy(), racunSkripteFilterData);
	}

	@Override
	public List<VRacunSkripte> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		// For example, a user who sorts by skripta passes a one-entry map that is used as it is,
		// while an empty map falls back to sorting by sifra.
		return getEjbProxy().getInvoiceScript().getRacunSkripteResultList(getMarinaProxy(), startIndex, count, racunSkripteFilterData,
				userPropSortStates.isEmpty() ? propSortStates : userPropSortStates);
	}

}
