/*
 * Builds a windowed search view for card records: a bordered row of filter fields bound to a
 * VNcard filter bean, then a row of search buttons, and optionally a lazily loaded results table.
 * init must run before any other method that touches cardFilterForm, because the form and the
 * field creator are created there. The clear and toggle methods look fields up in that form by
 * property ID. addCardTable wires a table view to its own event bus and hands it to a
 * CardTablePresenter built with the filter bean passed in, then appends the table to the window
 * layout.
 */
package si.galsavo.mmweb.views.plovilakupci;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.VerticalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VNcard;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class CardSearchViewImpl extends BaseViewWindowImpl implements CardSearchView {

	/**
	 * Assigned only in initFormsAndFieldCreators, so it stays null until init runs, and
	 * clearAllFormFields or the field toggles called before then throw NullPointerException.
	 */
	private BeanFieldGroup<VNcard> cardFilterForm;
	private FieldCreator<VNcard> cardFilterFieldCreator;

	/**
	 * Set only by addCardTable, so getCardTableView returns null before the first call, and each
	 * later call replaces the reference.
	 */
	private CardTableViewImpl cardTableViewImpl;


	public CardSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(VNcard cardFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		// Order matters: initLayout creates its components through cardFilterFieldCreator, which
		// the first call builds.
		initFormsAndFieldCreators(cardFilterData, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(VNcard cardFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		cardFilterForm = getProxy().getWebUtilityManager().createFormForBean(VNcard.class, cardFilterData);
		// The field creator is handed this same form, which is why the later getField lookups by
		// property ID run against cardFilterForm.
		cardFilterFieldCreator = new FieldCreator<>(VNcard.class, cardFilterForm, dataSourceMap,
				getPresenterEventBus(), cardFilterData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		VerticalLayout content = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		// The bordered filter box is added to the window layout before the search buttons, so the
		// filters appear above them.
		getLayout().addComponent(content);

		Component nnlocationIdField = cardFilterFieldCreator.createComponentByPropertyID("nnlocationId");
		Component ncardTypeField = cardFilterFieldCreator.createComponentByPropertyID("ncardType");
		Component serialnumberField = cardFilterFieldCreator.createComponentByPropertyID("serialnumber");
		// Four of the six fields get a fixed 100-point width. nnlocationId and ncardType keep
		// whatever size the field creator gives them.
		serialnumberField.setWidth(100, Sizeable.Unit.POINTS);
		Component statusField = cardFilterFieldCreator.createComponentByPropertyID("status");
		statusField.setWidth(100, Sizeable.Unit.POINTS);
		Component kupciPriimekField = cardFilterFieldCreator.createComponentByPropertyID("kupciPriimek");
		kupciPriimekField.setWidth(100, Sizeable.Unit.POINTS);
		Component kupciImeField = cardFilterFieldCreator.createComponentByPropertyID("kupciIme");
		kupciImeField.setWidth(100, Sizeable.Unit.POINTS);

		HorizontalLayout filtersLayout = new HorizontalLayout();
		filtersLayout.setSpacing(true);
		filtersLayout.addComponents(nnlocationIdField, ncardTypeField, serialnumberField, statusField, kupciPriimekField, kupciImeField);
		// Only statusField is aligned to the bottom left. The other fields keep the layout's
		// default alignment.
		filtersLayout.setComponentAlignment(statusField, Alignment.BOTTOM_LEFT);
		
		content.addComponent(filtersLayout);

		// The buttons get the same presenter event bus that the field creator received.
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		getLayout().addComponent(searchButtonsLayout);
	}

	@Override
	public CardTablePresenter addCardTable(ProxyData proxyData, VNcard cardFilterData) {
		// A fresh bus on each call keeps the table's events apart from this view's presenter bus.
		// The presenter receives both buses, with this view's bus as its global one.
		EventBus localEventBus = new EventBus();
		cardTableViewImpl = new CardTableViewImpl(localEventBus, getProxy());
		CardTablePresenter cardTablePresenter = new CardTablePresenter(getPresenterEventBus(), localEventBus, proxyData,
				cardTableViewImpl, cardFilterData);
		// Only the view's lazy table component is placed in the layout, not the view object
		// itself.
		getLayout().addComponent(cardTableViewImpl.getLazyCustomTable());
		return cardTablePresenter;
	}

	@Override
	public void clearAllFormFields() {
		// Only these four fields are reset to null. nnlocationId and status keep their current
		// values.
		cardFilterForm.getField("ncardType").setValue(null);
		cardFilterForm.getField("serialnumber").setValue(null);
		cardFilterForm.getField("kupciPriimek").setValue(null);
		cardFilterForm.getField("kupciIme").setValue(null);
	}

	@Override
	public void showResultsOnSearch() {
	}

	public CardTableViewImpl getCardTableView() {
		return cardTableViewImpl;
	}

	@Override
	public void setNnlocationIdFieldEnabled(boolean enabled) {
		cardFilterForm.getField("nnlocationId").setEnabled(enabled);
	}

	@Override
	public void setNnlocationIdFieldVisible(boolean visible) {
		cardFilterForm.getField("nnlocationId").setVisible(visible);
	}

	@Override
	public void setKupciPriimekFieldVisible(boolean visible) {
		cardFilterForm.getField("kupciPriimek").setVisible(visible);
	}

	@Override
	public void setKupciImeFieldVisible(boolean visible) {
		cardFilterForm.getField("kupciIme").setVisible(visible);
	}
}
