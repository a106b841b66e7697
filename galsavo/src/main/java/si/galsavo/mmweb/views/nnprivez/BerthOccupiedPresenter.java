/*
 * Loads berths for one vessel or contract through the Nnprivez EJB and hands the list to the view.
 * All loading runs inside the constructor, after the translated caption is set.
 */
package si.galsavo.mmweb.views.nnprivez;

import com.google.common.eventbus.EventBus;

import java.util.List;
import java.util.Objects;

import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;

public class BerthOccupiedPresenter extends BasePresenter {

	private BerthOccupiedView view;
	
	public BerthOccupiedPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			BerthOccupiedView view, Long idPlovila, Long idPogodbe) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		view.setViewCaption(proxy.getTranslation("BERTH_NP"));
		init(idPlovila, idPogodbe);
	}
	
	private void init(Long idPlovila, Long idPogodbe) {
		List<Nnprivez> occupiedBerths = null;
		// A contract id takes precedence over idPlovila. When both are null, the temporary-berth
		// lookup is called with a null idPlovila.
		if(Objects.nonNull(idPogodbe)) {
			occupiedBerths = getEjbProxy().getNnprivez().getContractBerthsByIdPogodbe(idPogodbe);
		} else {
			occupiedBerths = getEjbProxy().getNnprivez().getTemporaryBerthsByIdPlovila(idPlovila);
		}
		view.init(occupiedBerths);
	}
}
