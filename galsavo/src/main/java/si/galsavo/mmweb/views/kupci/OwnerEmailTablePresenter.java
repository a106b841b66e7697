/*
 * Supplies a lazily paged table of VKupciEmail rows. The constructor sets up the view with a row
 * count, a property set id and a cell style generator. The lazy base class then calls
 * getNumberOfResults and getResultList, and both pass the same filterData and the user's locale to
 * the owner-email backend service. When the caller's sort map is empty, the results use a default
 * sort on emailDatumKreiranja.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.VKupciEmail;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class OwnerEmailTablePresenter extends LazyPresenter<VKupciEmail> {

	private Class<?> callerClass;
	private VKupciEmail filterData;
	private LinkedHashMap<String, Boolean> propSortStates;
	
	public OwnerEmailTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, OwnerEmailTableView view,
			Class<?> callerClass, VKupciEmail filterData) {
		this(globalEventBus, presenterEventBus, proxy, view, callerClass, filterData, null, null);
	}

	public OwnerEmailTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, OwnerEmailTableView view,
			Class<?> callerClass, VKupciEmail filterData, Integer numberOfRows, String tablePropertySetId) {
		super(globalEventBus, presenterEventBus, proxy, view, VKupciEmail.class);
		this.callerClass = callerClass;
		this.filterData = filterData;
		
		// Default sort map used only when getResultList receives an empty map; LinkedHashMap keeps
		// the sort keys in insertion order.
		this.propSortStates = new LinkedHashMap<>();
		propSortStates.put("emailDatumKreiranja", false);
		view.initView(VKupciEmail.class, "id", getNumberOrRows(numberOfRows), getTablePropertySetId(tablePropertySetId));
		view.addCellStyleGenerator(getProxy().isMarinaMaster());
	}

	/**
	 * An explicit numberOfRows always wins. Otherwise, on the PC version with callerClass being
	 * OwnerCRMMainPresenter or one of its supertypes, a filter with no owner id gives 10 rows and
	 * one with an owner id (say 7) gives 5. Every other case gets
	 * Config.DEFAULT_NUM_OF_TABLE_ROWS.
	 */
	private Integer getNumberOrRows(Integer numberOfRows) {
		if (numberOfRows != null) {
			return numberOfRows;
		} else {
			if (getProxy().isPcVersion() && callerClass != null 
					&& callerClass.isAssignableFrom(OwnerCRMMainPresenter.class)) { 
				if (filterData.getKupciId() == null) {
					return 10;
				} else {
					return 5;
				}
			} else {				
				return Config.DEFAULT_NUM_OF_TABLE_ROWS;
			}
		}
	}

	private String getTablePropertySetId(String tablePropertySetId) {
		// A blank id falls back to "default".
		return !StringUtils.isBlank(tablePropertySetId) ? tablePropertySetId : "default";
	}
	
	@Override
	public Long getNumberOfResults() {
		return getProxy().getEjbProxy().getOwnerEmail().getVKupciEmailFilterResultsCount(getProxy().getLocale(), filterData);
	}

	@Override
	public List<VKupciEmail> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		return getProxy().getEjbProxy().getOwnerEmail().getVKupciEmailFilterResultList(getProxy().getLocale(),
				startIndex, count, filterData, userPropSortStates.isEmpty() ? propSortStates : userPropSortStates);
	}

}
