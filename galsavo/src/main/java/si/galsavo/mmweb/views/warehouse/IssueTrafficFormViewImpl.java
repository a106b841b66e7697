/*
 * Builds a desktop window form for editing one SPromet record and exposes it to a presenter
 * through IssueTrafficFormView. The presenter calls init once with the bean and the data sources
 * for selectable fields. init binds the bean into a BeanFieldGroup, creates components through a
 * FieldCreator, and lays them out in a bordered grid above a cancel/delete/confirm button bar.
 * Afterwards the id-based setters and the kolicina helpers look fields up in that form, so they
 * depend on init having run. The button bar, the search button and the focus listener are each
 * handed the presenter's event bus, and the focus listener posts on it.
 */
package si.galsavo.mmweb.views.warehouse;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.event.FieldEvents;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.TextField;

import java.math.BigDecimal;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.SPromet;
import si.galsavo.mm.entities.VSArtikli;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.WarehouseEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.events.base.WindowFocusedEvent;
import si.galsavo.webcommon.uiutils.button.SearchButton;
import si.galsavo.webcommon.uiutils.common.BasicComboBox;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.CustomCheckBox;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class IssueTrafficFormViewImpl extends BaseViewWindowImpl implements IssueTrafficFormView {

	/**
	 * Created in init and null until then, so every id-based setter below throws a
	 * NullPointerException if it is called earlier.
	 */
	private BeanFieldGroup<SPromet> sPrometForm;
	private FieldCreator<SPromet> sPrometFieldCreator;

	private SearchButton searchMaterialButton;
	/**
	 * Kept as a field so setInvoiceFieldEnabled can reach the checkbox without a lookup by id and
	 * a cast.
	 */
	private CustomCheckBox invoiceField;
	
	/**
	 * Created in initLayout; setDeleteButtonVisible dereferences it, so it also requires init to
	 * have run first.
	 */
	private CommonButtonsLayout commonButtonsLayout;
	
	public IssueTrafficFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
		// focusListener is already non-null here even though it is declared below, because
		// instance field initializers run before the constructor body whatever their textual
		// position.
		addFocusListener(focusListener);
	}

	private FieldEvents.FocusListener focusListener = new FieldEvents.FocusListener() {
		
		@Override
		public void focus(FieldEvents.FocusEvent event) {
			// Tells the presenter that this window has gained focus.
			getPresenterEventBus().post(new WindowFocusedEvent());
		}
	};

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(SPromet sPromet, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(sPromet, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(SPromet sPromet, Map<String, ListDataSource<?>> dataSourceMap) {
		// The field creator below is handed this same form and bean, and the id-based setters
		// later look fields up in this form rather than in the creator.
		sPrometForm = getProxy().getWebUtilityManager().createFormForBean(SPromet.class, sPromet);
		sPrometFieldCreator = new FieldCreator<>(SPromet.class, sPrometForm, dataSourceMap, getPresenterEventBus(), sPromet, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// The placements below use columns 0 to 2 and rows 0 to 5, so this grid must offer at
		// least three columns and six rows.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(3, 8, getProxy().getStyleGenerator());
		
		Component artikelNazivField = sPrometFieldCreator.createComponentByPropertyID("artikelNaziv");
		Component nazivField = sPrometFieldCreator.createComponentByPropertyID("naziv");
		nazivField.setWidth(100, Sizeable.Unit.PERCENTAGE);
		Component kolicinaField = sPrometFieldCreator.createComponentByPropertyID("kolicina");
		Component idEnotaField = sPrometFieldCreator.createComponentByPropertyID("idEnota");
		Component cenaField = sPrometFieldCreator.createComponentByPropertyID("cena");
		Component marzaField = sPrometFieldCreator.createComponentByPropertyID("marza");
		Component idDavekField = sPrometFieldCreator.createComponentByPropertyID("idDavek");
		Component davStopnjaField = sPrometFieldCreator.createComponentByPropertyID("davStopnja");
		Component rabatField = sPrometFieldCreator.createComponentByPropertyID("rabat");
		Component znesekExclGstField = sPrometFieldCreator.createComponentByPropertyID("znesekExclGst");
		Component znesekField = sPrometFieldCreator.createComponentByPropertyID("znesek");
		Component komentarField = sPrometFieldCreator.createComponentByPropertyID("komentar");
		komentarField.setWidth(100, Sizeable.Unit.PERCENTAGE);
		komentarField.setHeight(50, Sizeable.Unit.POINTS);
		
		// The cast requires the creator to return a CustomCheckBox for the invoice property; any
		// other component type fails here with a ClassCastException.
		invoiceField = (CustomCheckBox) sPrometFieldCreator.createComponentByPropertyID("invoice");
		
		// row advances once per grid line, so inserting a line needs only another row++ rather
		// than renumbering every later call.
		int row = 0;
		contentGrid.addComponent(getMaterialLayout(artikelNazivField), 0, row);
		// Spans columns 1 to 2 of the first row, beside the article name and its search button in
		// column 0.
		contentGrid.addComponent(nazivField, 1, row, 2, row);
		row++;
		contentGrid.addComponent(kolicinaField, 0, row);
		contentGrid.addComponent(idEnotaField, 1, row);
		contentGrid.addComponent(cenaField, 2, row);
		row++;
		contentGrid.addComponent(marzaField, 0, row);
		contentGrid.addComponent(idDavekField, 1, row);
		contentGrid.addComponent(davStopnjaField, 2, row);
		row++;
		contentGrid.addComponent(rabatField, 0, row);
		contentGrid.addComponent(znesekExclGstField, 1, row);
		contentGrid.addComponent(znesekField, 2, row);
		row++;
		// The comment field spans all three columns of its own row.
		contentGrid.addComponent(komentarField, 0, row, 2, row);
		row++;
		contentGrid.addComponent(invoiceField, 0, row);
		
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale(), 
				CommonButtonType.CANCEL, CommonButtonType.DELETE, CommonButtonType.CONFIRM);
		// Delete starts enabled; whether it is shown is then left to setDeleteButtonVisible.
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setEnabled(true);
		
		// The grid appears above the button bar because the two are added in this order.
		getLayout().addComponents(contentGrid, commonButtonsLayout);
	}

	/**
	 * Wraps the article-name field with a small search button on its right, and assigns
	 * searchMaterialButton as a side effect.
	 */
	private HorizontalLayout getMaterialLayout(Component artikelNazivField) {
		// No caption is passed; the button is given the presenter bus and a
		// ShowWarehouseArticleSearchViewEvent.
		searchMaterialButton = new SearchButton(getPresenterEventBus(), (String) null, new WarehouseEvents.ShowWarehouseArticleSearchViewEvent(), true);
		searchMaterialButton.addStyleName("link");
		searchMaterialButton.setHeight(16, Sizeable.Unit.POINTS);
		searchMaterialButton.setWidth(19, Sizeable.Unit.POINTS);
		
		HorizontalLayout materialLayout = new HorizontalLayout();
		// The 106-point field plus the 19-point button take 125 of the 130 points, and the
		// remainder is left for the spacing enabled below.
		materialLayout.setWidth(130, Sizeable.Unit.POINTS);
		materialLayout.setSpacing(true);
		artikelNazivField.setWidth(106, Sizeable.Unit.POINTS);
		
		materialLayout.addComponents(artikelNazivField, searchMaterialButton);
		materialLayout.setComponentAlignment(searchMaterialButton, Alignment.BOTTOM_RIGHT);
		
		return materialLayout;
	}

	/**
	 * Warnings, errors and questions go through the window manager together with the presenter
	 * bus, while notifications are shown without it.
	 */
	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showError(String error) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), error);
	}

	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManager().showNotification(notification);
	}

	@Override
	public void showQuestion(String senderId, String question) {
		getProxy().getWindowManager().showQuestion(getPresenterEventBus(), senderId, question);
	}

	@Override
	public void closeView() {
		// Closes this window itself, whereas the mobile view navigates back instead.
		close();
	}
	
	@Override
	public void setFieldCaptionById(String id, String caption) {
		// An id the form does not hold makes getField return null, which causes a
		// NullPointerException here.
		sPrometForm.getField(id).setCaption(caption);
	}
	
	@Override
	public void setFieldInputRequiredById(String id) {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(sPrometForm.getField(id));
	}

	@Override
	public void setFieldEnabledById(String id, boolean enabled) {
		sPrometForm.getField(id).setEnabled(enabled);
	}

	@Override
	public void setInvoiceFieldEnabled(boolean enabled) {
		invoiceField.setEnabled(enabled);
	}

	@Override
	public void setDeleteButtonVisible(boolean visible) {
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setVisible(visible);
	}

	/**
	 * The id must name a property whose field is a TextField; setValue stores the string as it is,
	 * with no conversion.
	 */
	@Override
	public void setTextFieldStringValueById(String id, String value) {
		((TextField) sPrometForm.getField(id)).setValue(value);
	}
	
	/**
	 * setConvertedValue runs the BigDecimal through the field's converter to produce its display
	 * text, so formatting follows that converter rather than BigDecimal.toString.
	 */
	@Override
	public void setTextFieldBigDecimalValueById(String id, BigDecimal value) {
		((TextField) sPrometForm.getField(id)).setConvertedValue(value);
	}

	/**
	 * The field for this id must be a BasicComboBox, and the entry is selected by its Long id
	 * rather than by item object.
	 */
	@Override
	public void setComboBoxLongValueById(String id, Long value) {
		((BasicComboBox) sPrometForm.getField(id)).selectValueById(value);		
	}

	/**
	 * Both kolicina helpers assume the quantity property is rendered as a TextField.
	 */
	@Override
	public void focusKolicinaField() {
		((TextField) sPrometForm.getField("kolicina")).focus();
	}
	
	@Override
	public void selectAllTextInKolicinaField() {
		((TextField) sPrometForm.getField("kolicina")).selectAll();
	}
	
	@Override
	public void showWarehouseArticleManagerView(VSArtikli artikliFilterData) {
		// Opens the article manager through the view shower, passing the given filter data and the
		// presenter's bus.
		getProxy().getViewShower().showWarehouseArticleManagerView(getPresenterEventBus(), artikliFilterData);
	}
}
