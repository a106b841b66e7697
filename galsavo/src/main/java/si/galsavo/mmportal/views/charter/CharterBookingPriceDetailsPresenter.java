/*
 * Shows an offer's services in a price-detail view. Before the list is passed on, each service
 * gets a sequential display ID, the description of its code and its gross value as its price; an
 * offer with no services shows an empty list.
 */
package si.galsavo.mmportal.views.charter;

import com.google.common.eventbus.EventBus;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.MDeNa;
import si.galsavo.mm.entities.MNnstomar;
import si.galsavo.mm.entities.MStoritve;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;

public class CharterBookingPriceDetailsPresenter extends BasePresenter {

	private CharterBookingPriceDetailsView view;
	private MDeNa offer;
	
	public CharterBookingPriceDetailsPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			CharterBookingPriceDetailsView view, MDeNa offer) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.offer = offer;
		init();
	}

	private void init() {
		view.setViewCaption(getProxy().getTranslation("DETAIL_NP"));
		view.init();
		updateServices();
	}
	
	private void updateServices() {
		if(Utils.isNotNullOrEmpty(offer.getServices())) {
			setServiceCalculatedValues(offer.getServices());
			view.updateServices(offer.getServices());
		} else {
			view.updateServices(Collections.emptyList());
		}
	}
	
	private void setServiceCalculatedValues(List<MStoritve> services) {
		// Code descriptions are fetched in one lookup over the distinct codes, then matched to
		// each service in memory.
		List<String> serviceCodeStrings = services.stream().map(MStoritve::getStoritev).distinct().collect(Collectors.toList());
		List<MNnstomar> serviceCodes = getEjbProxy().getServiceCode().getAllServiceCodesByIdList(serviceCodeStrings);
		
		// IDs 1..n are written onto the offer's own service objects in list order, replacing any
		// existing IDs: three services get 1, 2 and 3.
		long manualIdStoritve = 1L;
		for (MStoritve service : services) {
			MNnstomar serviceCode = serviceCodes.stream().filter(sc -> StringUtils.areTrimmedStrEql(sc.getSifra(), service.getStoritev()))
					.findFirst().orElse(null);
			
			service.setIdStoritve(manualIdStoritve++);
			// The description is null when no service code matches the service's code.
			service.setNnstomarOpis(Objects.nonNull(serviceCode) ? serviceCode.getOpis() : null);
			service.setPrice(service.getBrutoServiceValue());
		}
	}
}
