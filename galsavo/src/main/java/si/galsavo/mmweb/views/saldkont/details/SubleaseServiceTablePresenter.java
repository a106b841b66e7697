/*
 * Supplies data to the picker's lazy table. The row count and each page are fetched from the
 * invoice-data service using the shared filter bean, so the results follow the current filter
 * values. The constructor sets up the view with the id property, the page size and a fixed table
 * property-set id.
 */
package si.galsavo.mmweb.views.saldkont.details;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

import si.galsavo.mm.entities.VRacunData;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class SubleaseServiceTablePresenter extends LazyPresenter<VRacunData> {

	private VRacunData racunDataFilterData;

	public SubleaseServiceTablePresenter(EventBus eventBus, EventBus viewEventBus, ProxyData proxyData, SubleaseServiceTableView view,
			VRacunData racunDataFilterData) {
		super(eventBus, viewEventBus, proxyData, view, VRacunData.class);
		this.racunDataFilterData = racunDataFilterData;
		// This call must come after racunDataFilterData is assigned, because getNumberOrRows reads
		// that field.
		view.initView(VRacunData.class, "idRacunData", getNumberOrRows(), getTablePropertySetId());
	}

	private Integer getNumberOrRows() {
		// Uses the row count stored in the filter when it is set, for example 25 gives 25 rows; a
		// null value falls back to the Config default. A null filter bean would fail here.
		return Objects.nonNull(racunDataFilterData.getNumberOfRows()) ? racunDataFilterData.getNumberOfRows() : Config.DEFAULT_NUM_OF_TABLE_ROWS;
	}

	private String getTablePropertySetId() {
		return "tablePropertySetSubleaseServiceSelect";
	}

	@Override
	public Long getNumberOfResults() {
		return getEjbProxy().getInvoiceData().getRacunDataFilterResultsCount(getMarinaProxy(), racunDataFilterData);
	}

	@Override
	public List<VRacunData> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		// Passes the requested start index, page size and the user's sort states through to the
		// service.
		return getEjbProxy().getInvoiceData().getRacunDataFilterResultList(getMarinaProxy(), startIndex, count, racunDataFilterData, userPropSortStates);
	}

	public List<VRacunData> getAllResultList() {
		// Runs the same filter query without paging values: it passes -1 as both the start and the
		// count, and null sort states.
		return getProxy().getEjbProxy().getInvoiceData().getRacunDataFilterResultList(getMarinaProxy(), -1, -1, racunDataFilterData, null);
	}

}
