/*
 * Presents a combined numpad and product search dialog and turns a click on a product row into a
 * product selection that carries a quantity. The constructor runs init, which builds the view and
 * creates both child presenters, so the numpad presenter exists before any click is handled. Guava
 * calls handleEvent for each TableLeftClickEvent posted on a bus this presenter is registered
 * with. A matching click closes the dialog and then posts FbProductSelectionSuccessEvent on the
 * global bus, carrying the numpad's number (or one) and the clicked product.
 */
package si.galsavo.mmweb.views.fb;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.math.BigDecimal;
import java.util.Objects;

import si.galsavo.mm.entities.VFbViewProduct;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.FbEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.mmweb.views.utils.NumpadPresenter;
import si.galsavo.webcommon.events.base.TableLeftClickEvent;

public class FbNumpadAndProductSearchPresenter extends BasePresenter{

	private FbNumpadAndProductSearchView view;
	private VFbViewProduct productFilterData;
	private NumpadPresenter numpadPresenter;
	private FbProductSearchPresenter fbProductSearchPresenter;

	public FbNumpadAndProductSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			FbNumpadAndProductSearchView view, VFbViewProduct productFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.productFilterData = productFilterData;
		init();
	}

	private void init() {
		view.setViewCaption(getProxy().getTranslation("PRODUCT_NP"));
		view.init();
		this.numpadPresenter = view.addNumpadView(getProxy());
		this.fbProductSearchPresenter = view.addFbProductSearchView(getProxy(), productFilterData);
	}
	
	@Subscribe
	public void handleEvent(TableLeftClickEvent event) {
		// isAssignableFrom is true when the target class is VFbViewProduct or one of its
		// supertypes, so clicks on tables of other bean types are ignored.
		if(event.getTargetClass().isAssignableFrom(VFbViewProduct.class)) {
			doActionOnProductSelection((VFbViewProduct) event.getSelectedBean());
		}
	}

	private void doActionOnProductSelection(VFbViewProduct product) {
		view.closeView();
		getGlobalEventBus().post(new FbEvents.FbProductSelectionSuccessEvent(getInsertedQuantityOrOneIfEmpty(), product));
	}

	private BigDecimal getInsertedQuantityOrOneIfEmpty() {
		BigDecimal numberFromNumpad = numpadPresenter.getNumber();
		// An empty numpad yields null, so a quantity of 1 is sent; if the user typed 3 before
		// clicking, 3 is sent.
		return Objects.nonNull(numberFromNumpad) ? numberFromNumpad : BigDecimal.ONE;
	}

	public FbNumpadAndProductSearchView getView() {
		return view;
	}

	public NumpadPresenter getNumpadPresenter() {
		return numpadPresenter;
	}

	public FbProductSearchPresenter getFbProductSearchPresenter() {
		return fbProductSearchPresenter;
	}	
}
