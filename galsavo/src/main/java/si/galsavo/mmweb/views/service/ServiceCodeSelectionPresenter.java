/*
 * Shows service codes in a selection window and, on confirmation, publishes the ones whose
 * selected flag is set. The list is either handed in by the caller or queried with filter data. In
 * both constructors the view is initialised before the table is filled, because
 * updateServiceCodeTable writes into the table that init creates. Confirmation arrives as an event
 * on the presenter bus. The result is posted on the global bus before the window closes.
 */
package si.galsavo.mmweb.views.service;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.List;
import java.util.stream.Collectors;

import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.MNnstomar;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.ServiceEvents;
import si.galsavo.mmweb.views.base.BasePresenter;

public class ServiceCodeSelectionPresenter extends BasePresenter {

	private ServiceCodeSelectionView view;
	private List<MNnstomar> serviceCodes;

	public ServiceCodeSelectionPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, ServiceCodeSelectionView view,
			List<MNnstomar> serviceCodes, String tablePropertySetId) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.serviceCodes = serviceCodes;

		view.setViewCaption(getProxy().getTranslation("SELECT_ADDITIONAL_SERVICES"));
		view.init(tablePropertySetId);
		view.updateServiceCodeTable(serviceCodes);
	}

	public ServiceCodeSelectionPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, ServiceCodeSelectionView view,
			MNnstomar serviceCodeFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;

		view.setViewCaption(getProxy().getTranslation("SELECT_ADDITIONAL_SERVICES"));
		view.init(serviceCodeFilterData.getTablePropertySetId());
		// The filter data also supplies the table property set id, so it cannot be null here.
		serviceCodes = getEjbProxy().getServiceCode().getAllMNnstomarResultList(getMarinaProxy(), serviceCodeFilterData);
		view.updateServiceCodeTable(serviceCodes);
	}

	@Subscribe
	public void handleEvent(ServiceEvents.ConfirmServiceCodeSelectionEvent event) {
		List<MNnstomar> selectedServiceCodes = serviceCodes.stream().filter(sc -> Utils.getPrimitiveFromBoolean(sc.getSelected())).collect(Collectors.toList());
		getGlobalEventBus().post(new ServiceEvents.ServiceCodeSelectionSuccessEvent(selectedServiceCodes));
		view.closeView();
	}
}
