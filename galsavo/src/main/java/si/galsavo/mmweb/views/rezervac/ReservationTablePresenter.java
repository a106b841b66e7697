/*
 * Lazy table presenter for VRezervac rows, keyed on idRezervacDetail and filtered by a VRezervac
 * held by reference. Initialization configures the table, registers one CSS style for each
 * reservation colour the reservation SVG service returns, and then installs a cell style generator
 * built from the marina and EJB proxies. Row count and page queries both go to the rezervac
 * service with the same filter, passing paging and sort arguments straight through.
 */
package si.galsavo.mmweb.views.rezervac;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.VRezervac;
import si.galsavo.mm.enums.Config;
import si.galsavo.mm.utils.data.ColorRGBData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class ReservationTablePresenter extends LazyPresenter<VRezervac>{

	private ReservationTableView view;
	private VRezervac rezervacFilterData;
	
	public ReservationTablePresenter(EventBus eventBus, EventBus viewEventBus,ProxyData proxy, ReservationTableView view, VRezervac rezervacFilterData) {
		super(eventBus, viewEventBus, proxy, view, VRezervac.class);
		this.view = view;
		this.rezervacFilterData = rezervacFilterData;
		init();
	}
	
	private void init() {
		view.initView(VRezervac.class, "idRezervacDetail", getNumberOrRows(), getTablePropertySetId());
		addDynamicCustomColors();
		view.addCellStyleGenerator(getMarinaProxy(), getEjbProxy());
	}

	private Integer getNumberOrRows() {
		return Config.DEFAULT_NUM_OF_TABLE_ROWS;
	}

	private String getTablePropertySetId() {
		return "default";
	}
	
	/**
	 * An empty colour list adds no styles; each returned ColorRGBData is handed to the view on its
	 * own.
	 */
	private void addDynamicCustomColors() {
		List<ColorRGBData> colors = getEjbProxy().getRezervacSvg().getReservationColors();
		for(ColorRGBData color : colors) {
			view.addCssStyleFromColorRGBData(color);
		}
	}

	@Override
	public Long getNumberOfResults() {
		return getProxy().getEjbProxy().getRezervac().getVRezervacFilterResultsCount(getMarinaProxy(), rezervacFilterData);
	}

	@Override
	public List<VRezervac> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		return getEjbProxy().getRezervac().getVRezervacFilterResultList(getMarinaProxy(), startIndex, count, rezervacFilterData, userPropSortStates);
	}
}
