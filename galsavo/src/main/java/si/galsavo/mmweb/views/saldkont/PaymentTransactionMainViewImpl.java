/*
 * A maximized window that lays payment transaction sub-views side by side. init builds a full-size
 * horizontal layout, and each add...View call creates a sub-view with its own new EventBus, builds
 * its presenter with that bus plus this window's presenter bus, and puts the sub-view into the
 * layout. Messages, questions and form views are passed to the proxy's window manager or view
 * shower, always with the presenter bus, so replies come back as presenter events. init must run
 * before either add method.
 */
package si.galsavo.mmweb.views.saldkont;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.Sizeable;
import com.vaadin.shared.ui.window.WindowMode;
import com.vaadin.ui.HorizontalLayout;

import java.math.BigDecimal;
import java.util.List;

import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.entities.VPaymentTransaction;
import si.galsavo.mm.entities.VSaldkont;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;

public class PaymentTransactionMainViewImpl extends BaseViewWindowImpl implements PaymentTransactionMainView {

	/**
	 * Created in init and null until then, so an add...View call made before init throws a
	 * NullPointerException.
	 */
	private HorizontalLayout contentLayout;
	
	public PaymentTransactionMainViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
		setHeight(100, Unit.PERCENTAGE);
		setWidth(100, Unit.PERCENTAGE);
		setWindowMode(WindowMode.MAXIMIZED);
		getLayout().setSizeFull();
		removeEnterShortcutListener();
		addContextClickListener();
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init() {
		this.contentLayout = new HorizontalLayout();
		// Width and height are then set to 100% each, so the layout fills the window's layout.
		contentLayout.setSizeUndefined();
		contentLayout.setWidth(100, Sizeable.Unit.PERCENTAGE);
		contentLayout.setHeight(100, Sizeable.Unit.PERCENTAGE);
		contentLayout.setSpacing(true);
		getLayout().addComponent(contentLayout);
	}

	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManager().showNotification(notification);
	}

	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showError(String error) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), error);
	}

	@Override
	public void showQuestion(String senderId, String question) {
		getProxy().getWindowManager().showQuestion(getPresenterEventBus(), senderId, question);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public PaymentTransactionExternalPresenter addPaymentTransactionExternalView(ProxyData proxyData, 
			VPaymentTransaction paymentTransactionFilterData) {
		// Each sub-view gets a new bus of its own, so events raised inside it are not mixed with
		// other sub-views' events. Its presenter also receives this window's presenter bus as its
		// first argument.
		EventBus localEventBus = new EventBus();
		PaymentTransactionExternalViewImpl viewImpl = new PaymentTransactionExternalViewImpl(localEventBus, getProxy());
		PaymentTransactionExternalPresenter presenter = new PaymentTransactionExternalPresenter(getPresenterEventBus(), 
				localEventBus, proxyData, viewImpl, paymentTransactionFilterData);
		contentLayout.addComponent(viewImpl);
		// Every added view gets ratio 1, so the horizontal space is split equally. For example, an
		// external view and an internal view each take half the width.
		contentLayout.setExpandRatio(viewImpl, 1);
		return presenter;
	}

	@Override
	public PaymentTransactionInternalPresenter addPaymentTransactionInternalView(ProxyData proxyData, 
			VSaldkont saldkontFilterData) {
		// Same wiring as the external view, but the presenter is filtered by a VSaldkont instead
		// of a VPaymentTransaction.
		EventBus localEventBus = new EventBus();
		PaymentTransactionInternalViewImpl viewImpl = new PaymentTransactionInternalViewImpl(localEventBus, getProxy());
		PaymentTransactionInternalPresenter presenter = new PaymentTransactionInternalPresenter(getPresenterEventBus(), 
				localEventBus, proxyData, viewImpl, saldkontFilterData);
		contentLayout.addComponent(viewImpl);
		contentLayout.setExpandRatio(viewImpl, 1);
		return presenter;
	}

	@Override
	public void showContextClickOptionsView() {
		getProxy().getViewShower().showContextClickOptionsView(getPresenterEventBus());
	}

	@Override
	public void showUserShortcutFormView(UserShortcut userShortcut) {
		getProxy().getViewShower().showUserShortcutFormView(getPresenterEventBus(), userShortcut);
	}
	
	@Override
	public void showSimpleAmountFormView(String id, String viewCaption, String inputCaption, BigDecimal amount) {
		// Passes id and both captions through unchanged to the number form view.
		getProxy().getViewShower().showSimpleNumberFormView(getPresenterEventBus(), id, viewCaption, inputCaption, amount);
	}
	
	@Override
	public void showPaymentApplyFormView(List<VSaldkont> applyList) {
		getProxy().getViewShower().showPaymentApplyFormView(getPresenterEventBus(), applyList);
	}
}
