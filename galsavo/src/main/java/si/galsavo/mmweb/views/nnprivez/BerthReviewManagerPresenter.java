/*
 * Extends the review search presenter with an insert action, a refresh after a save and navigation
 * on row clicks. The insert button is added only for a marina master when the filter holds a
 * non-empty, non-zero idPrivez, and a new review copies that idPrivez. After a successful save it
 * searches again and forwards the event on the global bus. A click on a review row opens the info
 * view for its idPrivez unless the caller class rules that out.
 */
package si.galsavo.mmweb.views.nnprivez;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.common.utils.NumberUtils;
import si.galsavo.mm.entities.PreglediPrivez;
import si.galsavo.mm.entities.VPreglediPrivez;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.BerthEvents;
import si.galsavo.webcommon.events.base.TableLeftClickEvent;

public class BerthReviewManagerPresenter extends BerthReviewSearchPresenter {

	private BerthReviewManagerView view;
	private VPreglediPrivez preglediPrivezFilterData;
	private Class<?> callerClass;

	public BerthReviewManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			BerthReviewManagerView view, Class<?> callerClass, VPreglediPrivez preglediPrivezFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, preglediPrivezFilterData);
		this.view = view;
		this.callerClass = callerClass;
		this.preglediPrivezFilterData = preglediPrivezFilterData;
		// A new review takes idPrivez from the filter, so the button is offered only when the
		// filter names one.
		if(getProxy().isMarinaMaster() && !NumberUtils.isEmptyOrZero(preglediPrivezFilterData.getIdPrivez())) {
			view.addInsertButton();
		}
	}
	
	@Subscribe
	public void handleEvent(BerthEvents.ShowBerthReviewFormViewEvent event) {
		view.showBerthReviewFormView(getPreglediPrivezFromFilterData());
	}
	
	private PreglediPrivez getPreglediPrivezFromFilterData() {
		// The new entity has no ID, so BerthReviewFormPresenter opens it in insert mode.
		PreglediPrivez preglediPrivez = new PreglediPrivez();
		preglediPrivez.setIdPrivez(preglediPrivezFilterData.getIdPrivez());
		return preglediPrivez;
	}
	
	@Subscribe
	public void handleEvent(BerthEvents.BerthReviewWriteToDBSuccessEvent event) {
		getBerthReviewTablePresenter().search();
		// Forwarded so listeners on the global bus also learn of the save.
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(TableLeftClickEvent event) {
		// Ignores clicks with no selected bean and clicks from tables whose target class does not
		// fit VPreglediPrivez.
		if(event.getSelectedBean() == null || !event.getTargetClass().isAssignableFrom(VPreglediPrivez.class)) {
			return;
		}
		VPreglediPrivez preglediPrivezDataSelected = (VPreglediPrivez)event.getSelectedBean();
		// The info view is skipped when callerClass is BerthInfoPresenter or one of its
		// supertypes.
		if ( !callerClass.isAssignableFrom(BerthInfoPresenter.class) ) {
			view.showBerthInfoView(preglediPrivezDataSelected.getIdPrivez());
		}
	}
}
