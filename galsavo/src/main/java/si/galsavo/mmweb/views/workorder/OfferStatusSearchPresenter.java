/*
 * Drives the offer-status search window. It sets the caption, defaults the filter, builds the
 * filter form and the results table, then handles search and clear clicks. The same filter bean
 * object goes to the view's form and to the table presenter. The table presenter reads that bean
 * on every query, so the bean must be non-null when the presenter is constructed.
 */
package si.galsavo.mmweb.views.workorder;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Nnstatpon;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class OfferStatusSearchPresenter extends BasePresenter {

	private OfferStatusSearchView view;
	private OfferStatusTablePresenter offerStatusTablePresenter;
	private Nnstatpon nnstatponFilterData;
	
	public OfferStatusSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			OfferStatusSearchView view, Nnstatpon nnstatponFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.nnstatponFilterData = nnstatponFilterData;
		init();
	}

	/**
	 * Defaults are applied before the form is built from the bean. The table is added last, so its
	 * first query already sees the defaulted filter.
	 */
	private void init() {
		view.setViewCaption(getProxy().getTranslation("OFFER_STATUSES"));
		setDefaultFilterValues();
		view.init(nnstatponFilterData, null);
		addOfferStatusTable();
	}

	/**
	 * Only a blank active flag is replaced, so a caller's value is kept. For example, null or an
	 * empty string becomes YesNoKey.YES.engVal(), while an existing value stays as it is.
	 */
	private void setDefaultFilterValues() {
		if (StringUtils.isBlank(nnstatponFilterData.getActive())) {
			nnstatponFilterData.setActive(YesNoKey.YES.engVal());
		}
	}
	
	private void addOfferStatusTable() {
		offerStatusTablePresenter = view.addOfferStatusTable(getProxy(), nnstatponFilterData);
		// The first query runs at once, so the table is filled when the window opens without a
		// search click.
		offerStatusTablePresenter.goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		offerStatusTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		view.clearAllFormFields();
	}
	
	public OfferStatusTablePresenter getOfferStatusTablePresenter() {
		return offerStatusTablePresenter;
	}
	
	public Nnstatpon getNnstatponFilterData() {
		return nnstatponFilterData;
	}

}
