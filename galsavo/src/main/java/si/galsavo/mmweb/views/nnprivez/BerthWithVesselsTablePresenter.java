/*
 * Supplies a lazily paged table of BerthWithVesselsSearchResultData. Every count and page query
 * goes to the backend with the berth filter bean, the reservation filter bean and the bean's
 * checkDimensions flag converted to a primitive. The constructor sets "primaryId" as the item ID
 * property, uses the row count supplied by the caller and passes no property set ID. It then shows
 * the secondary length column only when the second length measure setting is on.
 */
package si.galsavo.mmweb.views.nnprivez;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.VRezervac;
import si.galsavo.mm.utils.data.BerthWithVesselsSearchResultData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class BerthWithVesselsTablePresenter extends LazyPresenter<BerthWithVesselsSearchResultData> {

	private BerthWithVesselsTableView view;
	private Nnprivez nnprivezFilterData;
	private VRezervac rezervacFilterData;

	public BerthWithVesselsTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			BerthWithVesselsTableView view, Nnprivez nnprivezFilterData, VRezervac rezervacFilterData, int numOfRecordsToShow) {
		super(globalEventBus, presenterEventBus, proxy, view, BerthWithVesselsSearchResultData.class);
		this.view = view;
		this.nnprivezFilterData = nnprivezFilterData;
		this.rezervacFilterData = rezervacFilterData;
		this.view.initView(BerthWithVesselsSearchResultData.class, "primaryId", numOfRecordsToShow, null);
		setColumnsVisibility();
	}

	private void setColumnsVisibility() {
		// The column's visibility follows the backend setting each time a presenter is built; it
		// is not updated later.
		view.setColumnVisible("nnprivezDolzinaSecondary", getEjbProxy().getSettings().isSecondLengthMeasure(false));
	}

	@Override
	public Long getNumberOfResults() {
		// Takes the same three arguments as getResultList so the row total and the fetched pages
		// agree. checkDimensions is read again on every call, so toggling it on the bean affects
		// the next query.
		return getProxy().getEjbProxy().getRezervac().getBerthWithVesselsSearchResultCount(getMarinaProxy(), 
				nnprivezFilterData, rezervacFilterData, Utils.getPrimitiveFromBoolean(nnprivezFilterData.getCheckDimensions()));
	}

	@Override
	public List<BerthWithVesselsSearchResultData> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		return getProxy().getEjbProxy().getRezervac().getBerthWithVesselsSearchResultList(getMarinaProxy(), startIndex, count, nnprivezFilterData, 
				rezervacFilterData, Utils.getPrimitiveFromBoolean(nnprivezFilterData.getCheckDimensions()));
	}

	public Nnprivez getNnprivezFilterData() {
		return nnprivezFilterData;
	}

	/**
	 * Replaces the bean used by later queries only; the view's form stays bound to whatever bean
	 * it was given.
	 */
	public void setNnprivezFilterData(Nnprivez nnprivezFilterData) {
		this.nnprivezFilterData = nnprivezFilterData;
	}

}
