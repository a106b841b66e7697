/*
 * Lazy table presenter for sample rows. It sets up the table view with idVps as the item key,
 * shows or hides columns by user rights and by the filter, and answers count and page queries by
 * passing the stored filter to the sample service. The filter object is kept by reference and
 * changed in the constructor, so every later search reuses it.
 */
package si.galsavo.mmweb.views.service;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

import si.galsavo.mm.entities.VMVzorciPs;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class SampleTablePresenter extends LazyPresenter<VMVzorciPs> {
	
	private SampleTableView view;
	private VMVzorciPs mVzorciPsFilterData;
	
	public SampleTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, SampleTableView view, VMVzorciPs mVzorciPsFilterData, int numRows) {
		super(globalEventBus, presenterEventBus, proxy, view, VMVzorciPs.class);
		this.view = view;
		this.mVzorciPsFilterData = mVzorciPsFilterData;
		// This changes the caller's filter object, and every later count and page query asks for
		// calculated prices.
		this.mVzorciPsFilterData.setCalculatePrices(true);
		view.initView(VMVzorciPs.class, "idVps", numRows, getTablePropertySetId());
		setColumnsVisibility();
		view.addTableCellStyleGenerator();
	}
	
	private String getTablePropertySetId() {
		return "default";
	}
	
	private void setColumnsVisibility() {
		boolean financialViewRight = getProxy().doesUserHaveRight(RightsPravica.FINANCE_VIEW);
		boolean twoCurrencySystem = getEjbProxy().getSettings().isTwoCurrencySystem(false);
		
		// plovilaIme and owner are shown only while the filter's getIdPogodbe is null.
		view.setColumnVisible("plovilaIme", Objects.isNull(mVzorciPsFilterData.getIdPogodbe()));
		view.setColumnVisible("owner", Objects.isNull(mVzorciPsFilterData.getIdPogodbe()));
		view.setColumnVisible("brutoDomacaVrednost", financialViewRight);
		// brutoTujaVrednost needs both the finance-view right and a two-currency system; the other
		// two financial columns need only the right.
		view.setColumnVisible("brutoTujaVrednost", financialViewRight && twoCurrencySystem);
		view.setColumnVisible("nextAutoDate", financialViewRight);
	}
	
	@Override
	public Long getNumberOfResults() {
		return getProxy().getEjbProxy().getSample().getMVzorciPsFilterResultsCount(getMarinaProxy(), mVzorciPsFilterData);
	}
	
	@Override
	public List<VMVzorciPs> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		return getProxy().getEjbProxy().getSample().getMVzorciPsResultList(getMarinaProxy(), startIndex, count, mVzorciPsFilterData, userPropSortStates);
	}
	
	public List<VMVzorciPs> getAllResultList() {
		// Unlike getResultList, this passes -1 for start and count and no sort states, with the
		// same filter.
		return getProxy().getEjbProxy().getSample().getMVzorciPsResultList(getMarinaProxy(), -1, -1, mVzorciPsFilterData, null);
	}
}
