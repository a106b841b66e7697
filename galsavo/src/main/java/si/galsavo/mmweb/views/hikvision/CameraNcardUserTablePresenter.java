/*
 * Supplies the paged data for the camera-user table. The constructor configures the view with the
 * entity class, the id property idNcardCameraUser, the configured default row count and the
 * "default" property set. The count and page requests are then answered through the back-end proxy
 * with the filter object it was given.
 */
package si.galsavo.mmweb.views.hikvision;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.NcardCameraUser;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class CameraNcardUserTablePresenter extends LazyPresenter<NcardCameraUser> {
	
	private NcardCameraUser filterData;
	private LinkedHashMap<String, Boolean> propSortStates;
	
	public CameraNcardUserTablePresenter(EventBus globalEventBus, EventBus eventBus,	ProxyData proxy,
			CameraNcardUserTableView view, NcardCameraUser filterData) {
		super(globalEventBus, eventBus, proxy, view, NcardCameraUser.class);
		this.filterData = filterData;
		propSortStates = new LinkedHashMap<>();
		propSortStates.put("name", Boolean.FALSE);
		view.initView(NcardCameraUser.class, "idNcardCameraUser", getNumberOrRows(), getTablePropertySetId());
	}
	
	private Integer getNumberOrRows() {
		return Config.DEFAULT_NUM_OF_TABLE_ROWS;
	}

	private String getTablePropertySetId() {
		return "default";
	}
	
	@Override
	public Long getNumberOfResults() {
		// The count and the pages both read the same filterData, so the total agrees with the rows
		// served.
		return getProxy().getEjbProxy().getCardCameraUser().getCardCameraUserFilterResultsCount(getMarinaProxy(), filterData);
	}
	
	@Override
	public List<NcardCameraUser> getResultList(int startIndex, int count,	LinkedHashMap<String, Boolean> userPropSortStates) {
		// Sort order comes from the caller's userPropSortStates; for example, startIndex 20 with
		// count 10 asks for the 21st to 30th matches.
		return getProxy().getEjbProxy().getCardCameraUser().getCardCameraUserFilterResultList(getMarinaProxy(), filterData,
				userPropSortStates, startIndex, count);
	}

}
