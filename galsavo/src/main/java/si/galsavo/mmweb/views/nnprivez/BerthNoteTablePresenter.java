/*
 * Supplies the row count and pages of VPrivezibelezke rows to a lazily paged table. It queries
 * getBerthNote() through the EJB proxy with the filter bean it was given and getMarinaProxy(). The
 * constructor also sets up the view and installs its cell style generator, so the table is ready
 * as soon as the presenter exists.
 */
package si.galsavo.mmweb.views.nnprivez;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.VPrivezibelezke;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class BerthNoteTablePresenter extends LazyPresenter<VPrivezibelezke> {

	private VPrivezibelezke priveziBelezkeFilterData;
	/**
	 * Fallback sort order, used only when the user has chosen no sort. LinkedHashMap keeps the
	 * entry order.
	 */
	private LinkedHashMap<String, Boolean> propSortStates;
	
	public BerthNoteTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, BerthNoteTableView view,
			VPrivezibelezke priveziBelezkeFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, VPrivezibelezke.class);
		this.priveziBelezkeFilterData = priveziBelezkeFilterData;
		this.propSortStates = new LinkedHashMap<>();
		propSortStates.put("datumkreiranja",  false);
		// idPrbelezke is the item id property, and the row count and property set come from the
		// helpers below.
		view.initView(VPrivezibelezke.class, "idPrbelezke", getNumberOrRows(), getTablePropertySetId());
		view.addCellStyleGenerator();
	}
	
	private Integer getNumberOrRows() {
		return Config.DEFAULT_NUM_OF_TABLE_ROWS;
	}
	
	private String getTablePropertySetId() {
		return "default";
	}
	
	@Override
	public Long getNumberOfResults() {
		// Uses the same filter bean as getResultList, so the reported count matches the rows that
		// can be paged through.
		return getProxy().getEjbProxy().getBerthNote().getPriveziBelezkeFilterResultsCount(getMarinaProxy(), priveziBelezkeFilterData);
	}
	
	@Override
	public List<VPrivezibelezke> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		// Example: with no user sort, datumkreiranja=false is sent. If the user sorts by belezka,
		// only that map is sent and datumkreiranja is not added.
		return getProxy().getEjbProxy().getBerthNote().getPriveziBelezkeFilterResultList(getMarinaProxy(), 
				startIndex, count, priveziBelezkeFilterData, userPropSortStates.isEmpty() ? propSortStates : userPropSortStates);
	}
}
