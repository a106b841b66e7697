/*
 * Vaadin window for the long-operation manager. init builds a bean-bound filter form with type and
 * status fields and adds a row of search buttons. Each add…Table call then creates a table view
 * and presenter pair and appends its table to the same layout, so the tables appear below the
 * filters in the order they are added. Requests to open other views go through the proxy's view
 * shower on the presenter event bus.
 */
package si.galsavo.mmweb.views.operation;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.VerticalLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.LongOperationDetail;
import si.galsavo.mm.entities.VLongOperation;
import si.galsavo.mm.entities.VSArtikli;
import si.galsavo.mm.entities.VSaldkont;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.mmweb.views.saldkont.InvoiceGeneratorMainPresenter;
import si.galsavo.webcommon.uiutils.common.BasicComboBox;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.search.SearchButtonsLayout;

public class LongOperationManagerViewImpl extends BaseViewWindowImpl implements LongOperationManagerView {
	
	/**
	 * Bound to the filter bean passed to init; the setters below look up its fields by property
	 * id, so init must run before they are called.
	 */
	private BeanFieldGroup<VLongOperation> longOperationFilterForm;
	private FieldCreator<VLongOperation> longOperationFilterFieldCreator;
	
	/**
	 * Kept so that selectLongOperationById can reach the table later; the detail table view is not
	 * stored.
	 */
	private LongOperationTableViewImpl longOperationTableViewImpl;

	public LongOperationManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(VLongOperation longOperationFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(longOperationFilterData, dataSourceMap);
		initLayout();
	}
	
	/**
	 * The form is created first because the field creator takes it as an argument and builds its
	 * fields for it.
	 */
	private void initFormsAndFieldCreators(VLongOperation longOperationFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		longOperationFilterForm = getProxy().getWebUtilityManager().createFormForBean(VLongOperation.class, longOperationFilterData);
		longOperationFilterFieldCreator = new FieldCreator<>(VLongOperation.class, longOperationFilterForm, dataSourceMap, getPresenterEventBus(), longOperationFilterData,
				getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		VerticalLayout filterLayout = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		getLayout().addComponent(filterLayout);
		filterLayout.addComponent(createFirstFilterRowLayout());
		// Added after the filter box, so the buttons sit between the filters and any tables added
		// later; the layout is given the presenter bus.
		SearchButtonsLayout searchButtonsLayout = new SearchButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		getLayout().addComponent(searchButtonsLayout);
	}

	
	private HorizontalLayout createFirstFilterRowLayout() {
		Component typeField = longOperationFilterFieldCreator.createComponentByPropertyID("type");
		Component statusField = longOperationFilterFieldCreator.createComponentByPropertyID("status");
		HorizontalLayout firstFilterRowLayout = new HorizontalLayout();
		firstFilterRowLayout.setSpacing(true);
		firstFilterRowLayout.addComponents(typeField, statusField);
		return firstFilterRowLayout;
	}
	
	@Override
	public void showQuestion(String senderId, String question) {
		getProxy().getWindowManager().showQuestion(getPresenterEventBus(), senderId, question);
	}

	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManager().showNotification(notification);
	}

	@Override
	public LongOperationTablePresenter addLongOperationTable(ProxyData proxyData, VLongOperation longOperationFilterData) {
		// Each table gets its own bus, shared only by its view and its presenter, while this
		// window's presenter bus is passed in as the presenter's global bus.
		EventBus localEventBus = new EventBus();
		longOperationTableViewImpl = new LongOperationTableViewImpl(localEventBus, getProxy());
		LongOperationTablePresenter longOperationTablePresenter = new LongOperationTablePresenter(getPresenterEventBus(), localEventBus,
				proxyData, longOperationTableViewImpl, longOperationFilterData);
		// Appended after whatever the layout already holds, so this table must be added before the
		// detail table to appear above it.
		getLayout().addComponent(longOperationTableViewImpl.getLazyCustomTable());
		return longOperationTablePresenter;
	}
	
	@Override
	public LongOperationDetailTablePresenter addLongOperationDetailTable(ProxyData proxyData, LongOperationDetail longOperationDetailFilterData) {
		EventBus localEventBus = new EventBus();
		LongOperationDetailTableViewImpl longOperationDetailTableViewImpl = new LongOperationDetailTableViewImpl(localEventBus, getProxy());
		LongOperationDetailTablePresenter longOperationDetailTablePresenter = new LongOperationDetailTablePresenter(getPresenterEventBus(), localEventBus, 
				proxyData, longOperationDetailTableViewImpl, longOperationDetailFilterData);
		// Only the detail table gets a caption, the translation of ERROR_NP.
		longOperationDetailTableViewImpl.getLazyCustomTable().getCustomTable().setCaption(getProxy().getTranslation("ERROR_NP"));
		getLayout().addComponent(longOperationDetailTableViewImpl.getLazyCustomTable());
		return longOperationDetailTablePresenter;
	}

	/**
	 * Casts the form's "type" field to BasicComboBox and selects by id; the presenter passes null
	 * to clear the field.
	 */
	@Override
	public void setTypeFilterFieldValue(String value) {
		((BasicComboBox) longOperationFilterForm.getField("type")).selectValueById(value);
	}

	@Override
	public void setStatusFilterFieldValue(Integer value) {
		((BasicComboBox) longOperationFilterForm.getField("status")).selectValueById(value);
	}
	
	@Override
	public void selectLongOperationById(Long idLongOperation) {
		// Selects by item id in the stored operation table, so it works only after
		// addLongOperationTable has run.
		longOperationTableViewImpl.getLazyCustomTable().getCustomTable().select(idLongOperation);
	}

	/**
	 * Returns the opened invoice presenter so that the caller can switch its tab.
	 */
	@Override
	public InvoiceGeneratorMainPresenter showInvoiceGeneratorView(VSaldkont invoiceResultsFilterData) {
		return getProxy().getViewShower().showInvoiceGeneratorView(getPresenterEventBus(), invoiceResultsFilterData);
	}

	@Override
	public void showWarehouseArticleManagerView(VSArtikli sArtikliFilterData) {
		getProxy().getViewShower().showWarehouseArticleManagerView(getPresenterEventBus(), sArtikliFilterData);
	}

}
