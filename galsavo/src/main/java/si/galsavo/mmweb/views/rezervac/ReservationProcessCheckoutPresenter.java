/*
 * Finishes a reservation for an owner who must log in first. Construction opens the existing-owner
 * login form with an empty Kupci. When a LoginSucessEvent arrives, the presenter performs the
 * checkout for the owner held in the proxy. It then shows either a success page built from a
 * template or a short notification.
 */
package si.galsavo.mmweb.views.rezervac;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.NnwebPageTemplateType;
import si.galsavo.mm.entities.Rezervac;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.login.LoginSucessEvent;

public class ReservationProcessCheckoutPresenter extends BasePresenter {

	private ReservationProcessCheckoutView view;
	
	public ReservationProcessCheckoutPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, ReservationProcessCheckoutView view) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		init();
	}

	private void init() {
		view.showReservationProcessExistingOwnerFormView(new Kupci());
	}
	
	@Subscribe
	public void handleEvent(LoginSucessEvent event) {
		try {
			// Relies on the proxy already holding the logged-in owner;
			// ReservationProcessExistingOwnerFormPresenter calls setKupci before it posts
			// LoginSucessEvent. A failed checkout shows the exception message and skips the
			// success step.
			Rezervac rezervac = getEjbProxy().getRezervac().performReservationCheckoutFromOwner(getMarinaProxy(), getProxy().getKupci().getId());
			doActionOnReservationCheckoutSuccess(rezervac);
		} catch (IrmException e) {
			view.showError(e.getMessage());
		}
	}

	private void doActionOnReservationCheckoutSuccess(Rezervac rezervac) {
		// The template is looked up by the success template type and the new reservation's id.
		// This call sits outside the try, so its failures are not turned into an error message
		// here.
		String templateSuccessContent = getProxy().getEjbProxy().getWebPageTemplate().getWebPageContentFromTemplateByTypeAndQueryParameter(
				getMarinaProxy(), NnwebPageTemplateType.WebPageTemplateType.PORTAL_RESERVATION_CHECKOUT_SUCCESS, rezervac.getId());
		// A blank or missing template falls back to a translated "operation completed"
		// notification instead of replacing the page.
		if(StringUtils.isNotBlank(templateSuccessContent)) {
			view.replaceCurrentPageWithNewHtmlContent(templateSuccessContent);
		}else {
			view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		}
	}
}
