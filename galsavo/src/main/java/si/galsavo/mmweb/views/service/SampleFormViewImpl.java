/*
 * A two-tab window for editing an MVzorciPs record and one MNnstomar record. Each record is bound
 * to its own BeanFieldGroup, and each field is built by a FieldCreator from a property id and
 * placed on a grid. The setters below look the same fields up again by those property ids to
 * enable, hide, fill or refill them. User actions leave the view only as events posted on the
 * event bus from the constructor: the reversal, save-filter and price search buttons, and every
 * text change in the user comment. init must run before any other view method, because it creates
 * the forms, the tab sheet and the buttons those methods use.
 */
package si.galsavo.mmweb.views.service;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.event.ContextClickEvent;
import com.vaadin.event.FieldEvents;
import com.vaadin.server.Sizeable;
import com.vaadin.shared.ui.label.ContentMode;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.CheckBox;
import com.vaadin.ui.Component;
import com.vaadin.ui.DateField;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Label;
import com.vaadin.ui.PopupView;
import com.vaadin.ui.TabSheet;
import com.vaadin.ui.TextArea;
import com.vaadin.ui.TextField;
import com.vaadin.ui.VerticalLayout;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Liveaboard;
import si.galsavo.mm.entities.MNnkateg;
import si.galsavo.mm.entities.MNnstomar;
import si.galsavo.mm.entities.MVzorciPs;
import si.galsavo.mm.entities.VMNncenmar;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.PriceListEvents;
import si.galsavo.mmweb.events.main.SampleEvents;
import si.galsavo.mmweb.events.main.ServiceEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.enums.CommonStyleType;
import si.galsavo.webcommon.events.base.TextValueChangeEvent;
import si.galsavo.webcommon.uiutils.button.NormalButton;
import si.galsavo.webcommon.uiutils.button.ReversalButton;
import si.galsavo.webcommon.uiutils.button.SearchButton;
import si.galsavo.webcommon.uiutils.common.BasicComboBox;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

/**
 * The window gets its frame and its main layout from BaseViewWindowImpl, and gets translations,
 * utilities, window and view managers through the proxy. Fields are created once in init and after
 * that are only reached through the two form groups or the two button fields.
 */
public class SampleFormViewImpl extends BaseViewWindowImpl implements SampleFormView {

	/**
	 * Holds every field except enota. Each getField call below uses a property id that one of the
	 * layout builders passed to mVzorciPsFieldCreator. The setters therefore expect the creator to
	 * have bound each field it created into this group. For an id with no bound field, getField
	 * returns null and the setter throws a NullPointerException.
	 */
	private BeanFieldGroup<MVzorciPs> mVzorciPsForm;
	private FieldCreator<MVzorciPs> mVzorciPsFieldCreator;
	/**
	 * Separate group for the MNnstomar bean. Its only field on screen is enota, so every enota
	 * setter goes through this group and not mVzorciPsForm.
	 */
	private BeanFieldGroup<MNnstomar> mNnstomarForm;
	private FieldCreator<MNnstomar> mNnstomarFieldCreator;
	/**
	 * Created in getBrutoCenaLayout, not by a FieldCreator, so no form lookup reaches it.
	 * setPriceSearchButtonEnabled uses this reference directly.
	 */
	private SearchButton priceSearchButton;
	private ReversalButton reversalButton;
	private CommonButtonsLayout commonButtonsLayout;

	private TabSheet tabSheet;
	private TabSheet.Tab basicDataTab;
	private TabSheet.Tab otherDataTab;

	/**
	 * Only stores the bus and the proxy through the base window. Fields and layout are built later
	 * by init, not here.
	 */
	public SampleFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, 595);
	}

	@Override
	public void setViewCaption(String captionKey) {
		this.setCaption(captionKey);
	}

	@Override
	public void init(MVzorciPs mVzorciPs, MNnstomar mNnstomar, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(mVzorciPs, mNnstomar, dataSourceMap);
		initLayout();
	}

	/**
	 * Both creators share the same dataSourceMap and event bus. Each creator also gets its own
	 * bean next to its form group.
	 */
	private void initFormsAndFieldCreators(MVzorciPs mVzorciPs, MNnstomar mNnstomar, Map<String, ListDataSource<?>> dataSourceMap) {
		mVzorciPsForm = getProxy().getWebUtilityManager().createFormForBean(MVzorciPs.class, mVzorciPs);
		mVzorciPsFieldCreator = new FieldCreator<>(MVzorciPs.class, mVzorciPsForm, dataSourceMap, getPresenterEventBus(), mVzorciPs, getProxy().getFieldCreatorProxyData());
		mNnstomarForm = getProxy().getWebUtilityManager().createFormForBean(MNnstomar.class, mNnstomar);
		mNnstomarFieldCreator = new FieldCreator<>(MNnstomar.class, mNnstomarForm, dataSourceMap, getPresenterEventBus(), mNnstomar, getProxy().getFieldCreatorProxyData());
	}

	/**
	 * Builds the tab sheet and then the button row, and adds them to the base window layout in
	 * that order, so the buttons sit under the tabs.
	 */
	private void initLayout() {
		tabSheet = new TabSheet();
		basicDataTab = tabSheet.addTab(createContentForBasicData(), getProxy().getTranslation("BASIC_A_1PM"));
		// Neither tab can be closed, so selectTabByIndex can always rely on index 0 being the
		// basic tab and index 1 the other tab.
		basicDataTab.setClosable(false);
		otherDataTab = tabSheet.addTab(createContentForOtherData(), getProxy().getTranslation("OTHER_P"));
		otherDataTab.setClosable(false);
		// Opens the window on the basic data tab, whatever order the tabs were added in.
		tabSheet.setSelectedTab(0);
		
		// Clicking the reversal button posts a ReverseSampleEvent on the bus. It is placed just
		// after the CANCEL button, and setReversalButtonVisible can hide it later.
		reversalButton = new ReversalButton(getPresenterEventBus(), getProxy().getTranslation("REVERSAL_NS"), new SampleEvents.ReverseSampleEvent());
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		commonButtonsLayout.addButtonAfterCommonButton(CommonButtonType.CANCEL, reversalButton);
		getLayout().addComponents(tabSheet, commonButtonsLayout);
	}

	private VerticalLayout createContentForBasicData() {
		VerticalLayout content = new VerticalLayout();
		content.setSizeFull();
		content.setMargin(true);

		// Four columns by eleven rows. The code below fills rows 0 to 10, exactly the eleven
		// declared. A new row needs a larger row count, because GridLayout rejects a cell outside
		// its bounds.
		GridLayout contentGrid = new GridLayout(4, 11);
		contentGrid.setSpacing(true);

		// Spans columns 1 and 2 in the first row, so its 100% width fills both cells.
		Component storitevField = mVzorciPsFieldCreator.createComponentByPropertyID("storitev");
		storitevField.setWidth(100f, Sizeable.Unit.PERCENTAGE);
		// Comes from the MNnstomar creator, unlike every other field in this tab.
		Component currentMNnstomarEnotaField = mNnstomarFieldCreator.createComponentByPropertyID("enota");
		Component katField = mVzorciPsFieldCreator.createComponentByPropertyID("kat");
		Component timekatField = mVzorciPsFieldCreator.createComponentByPropertyID("timekat");
		Component datumZacetkaField = mVzorciPsFieldCreator.createComponentByPropertyID("datumZacetka");
		Component numberOfDaysField = mVzorciPsFieldCreator.createComponentByPropertyID("numberOfDays");
		Component datumKoncaField = mVzorciPsFieldCreator.createComponentByPropertyID("datumKonca");
		Component dodatnaStoritevField = mVzorciPsFieldCreator.createComponentByPropertyID("dodatnaStoritev");
		Component kolicinaField = mVzorciPsFieldCreator.createComponentByPropertyID("kolicina");
		Component kolicinaInstrField = mVzorciPsFieldCreator.createComponentByPropertyID("kolicinaInstr");
		Component popustField = mVzorciPsFieldCreator.createComponentByPropertyID("popust");
		Component znesekPopustNaEnotoField = mVzorciPsFieldCreator.createComponentByPropertyID("znesekPopustNaEnoto");
		Component netoCenaField = mVzorciPsFieldCreator.createComponentByPropertyID("netoCena");
		// brutoCena is not created here but inside getBrutoCenaLayout, together with the price
		// search button. That call also sets priceSearchButton.
		Component brutoCenaLayout = getBrutoCenaLayout();
		Component autoField = mVzorciPsFieldCreator.createComponentByPropertyID("auto");
		Component netoCenaFinalField = mVzorciPsFieldCreator.createComponentByPropertyID("netoCenaFinal");
		Component brutoCenaFinalField = mVzorciPsFieldCreator.createComponentByPropertyID("brutoCenaFinal");
		Component netoCenaUnitFinalField = mVzorciPsFieldCreator.createComponentByPropertyID("netoCenaUnitFinal");
		Component brutoCenaUnitFinalField = mVzorciPsFieldCreator.createComponentByPropertyID("brutoCenaUnitFinal");
		Component autoCreateMethodField = mVzorciPsFieldCreator.createComponentByPropertyID("autoCreateMethod");
		Component amountDayField = mVzorciPsFieldCreator.createComponentByPropertyID("amountDay");
		Component amountMonthField = mVzorciPsFieldCreator.createComponentByPropertyID("amountMonth");
		Component amountMonthMultipliedField = mVzorciPsFieldCreator.createComponentByPropertyID("amountMonthMultiplied");
		Component idPrivezField = mVzorciPsFieldCreator.createComponentByPropertyID("idPrivez");
		Component komentarField = mVzorciPsFieldCreator.createComponentByPropertyID("komentar");
		// The three comment fields each span all four columns, so 100% width gives them the full
		// grid width and a fixed 40-point height.
		komentarField.setWidth(100f, Sizeable.Unit.PERCENTAGE);
		komentarField.setHeight(40f, Sizeable.Unit.POINTS);

		// The cast expects FieldCreator to return a TextArea for userComment. Any other field type
		// throws ClassCastException here.
		TextArea userCommentField = (TextArea)mVzorciPsFieldCreator.createComponentByPropertyID("userComment");
		// Text change events are sent after 50 ms without typing, and each one reaches
		// userCommentChangeListener. The bus therefore sees the comment while it is being typed,
		// not only when the value is committed.
		userCommentField.setTextChangeTimeout(50);
		userCommentField.addTextChangeListener(userCommentChangeListener);
		userCommentField.setWidth(100f, Sizeable.Unit.PERCENTAGE);
		userCommentField.setHeight(40f, Sizeable.Unit.POINTS);
		
		Component serviceCommentField = mVzorciPsFieldCreator.createComponentByPropertyID("serviceComment");
		serviceCommentField.setWidth(100f, Sizeable.Unit.PERCENTAGE);
		serviceCommentField.setHeight(40f, Sizeable.Unit.POINTS);
		
		// row is increased before each new grid row, so the rows are placed in the order written.
		// Reordering blocks moves whole rows.
		int row = 0;
		// Column 0 of the first row holds the filter field plus its hidden save-filter popup, not
		// a single bound field.
		contentGrid.addComponent(getServiceFilterLayout(), 0, row);
		contentGrid.addComponent(storitevField, 1, row, 2, row);
		contentGrid.addComponent(currentMNnstomarEnotaField, 3, row);

		row++;
		contentGrid.addComponent(katField, 0, row);
		contentGrid.addComponent(timekatField, 1, row);

		row++;
		contentGrid.addComponent(datumZacetkaField, 0, row);
		contentGrid.addComponent(numberOfDaysField, 1, row);
		contentGrid.addComponent(datumKoncaField, 2, row);
		contentGrid.addComponent(dodatnaStoritevField, 3, row);

		row++;
		contentGrid.addComponent(kolicinaField, 0, row);
		contentGrid.addComponent(kolicinaInstrField, 1, row);
		contentGrid.addComponent(popustField, 2, row);
		contentGrid.addComponent(znesekPopustNaEnotoField, 3, row);

		row++;
		contentGrid.addComponent(netoCenaField, 0, row);
		contentGrid.addComponent(brutoCenaLayout, 1, row);
		contentGrid.addComponent(autoField, 2, row);

		row++;
		contentGrid.addComponent(netoCenaFinalField, 0, row);
		contentGrid.addComponent(brutoCenaFinalField, 1, row);
		contentGrid.addComponent(netoCenaUnitFinalField, 2, row);
		contentGrid.addComponent(brutoCenaUnitFinalField, 3, row);

		row++;
		contentGrid.addComponent(autoCreateMethodField, 0, row);
		contentGrid.addComponent(amountDayField, 1, row);
		contentGrid.addComponent(amountMonthField, 2, row);
		contentGrid.addComponent(amountMonthMultipliedField, 3, row);

		row++;
		contentGrid.addComponent(idPrivezField, 0, row);

		row++;
		contentGrid.addComponent(komentarField, 0, row, 3, row);
		
		row++;
		contentGrid.addComponent(userCommentField, 0, row, 3, row);
		
		row++;
		contentGrid.addComponent(serviceCommentField, 0, row, 3, row);

		// Only the auto field gets bottom-left alignment, which places it at the bottom of its row
		// cell next to the price fields.
		contentGrid.setComponentAlignment(autoField, Alignment.BOTTOM_LEFT);

		content.addComponent(contentGrid);
		return content;
	}

	/**
	 * The filter field sits next to a PopupView whose large content is the save-filter button,
	 * which posts SaveServiceFilterEvent on the bus. The popup is made with a null minimized
	 * value. The context-click listener below opens it when the user right-clicks the layout.
	 */
	private HorizontalLayout getServiceFilterLayout() {
		Component nnstomarFilterField = mVzorciPsFieldCreator.createComponentByPropertyID("nnstomarFilter");
		NormalButton saveFilterButton = new NormalButton(getPresenterEventBus(), getProxy().getTranslation("SAVE_FILTER"), new ServiceEvents.SaveServiceFilterEvent());
		PopupView popup = new PopupView(null, saveFilterButton);
		
		HorizontalLayout serviceFilterLayout = new HorizontalLayout();
		serviceFilterLayout.addComponents(nnstomarFilterField, popup);
		
		// popup is captured from the enclosing method, so each listener opens only the popup
		// created in the same call.
		serviceFilterLayout.addContextClickListener(new ContextClickEvent.ContextClickListener() {
			@Override
			public void contextClick(ContextClickEvent event) {
				popup.setPopupVisible(true);
			}
		});
		return serviceFilterLayout;
	}
	
	/**
	 * Pairs brutoCena, with a fixed width of 111 points, with the search button bottom-aligned
	 * beside it. Clicking the button posts ShowPriceListManagerViewEvent. Hiding or disabling
	 * brutoCena later affects only the field, not the button next to it.
	 */
	private HorizontalLayout getBrutoCenaLayout() {
		Component brutoCenaField = mVzorciPsFieldCreator.createComponentByPropertyID("brutoCena");
		brutoCenaField.setWidth(111f, Sizeable.Unit.POINTS);
		priceSearchButton = getProxy().getWebUtilityManager().createSearchButtonLink(getPresenterEventBus(), new PriceListEvents.ShowPriceListManagerViewEvent());

		HorizontalLayout priceLayout = new HorizontalLayout();
		priceLayout.setSpacing(true);
		priceLayout.addComponents(brutoCenaField, priceSearchButton);
		priceLayout.setComponentAlignment(priceSearchButton, Alignment.BOTTOM_LEFT);
		return priceLayout;
	}
	
	/**
	 * A field initializer, so it already exists when init attaches it to the userComment area.
	 * Each change posts a TextValueChangeEvent with the id "userComment" and the text from the
	 * event. That text can run ahead of the field's bound value.
	 */
	private FieldEvents.TextChangeListener userCommentChangeListener = new FieldEvents.TextChangeListener() {
		@Override
		public void textChange(FieldEvents.TextChangeEvent event) {
			getPresenterEventBus().post(new TextValueChangeEvent("userComment", event.getText()));
		}
	}; 
	
	private VerticalLayout createContentForOtherData() {
		VerticalLayout content = new VerticalLayout();
		content.setSizeFull();
		content.setMargin(true);

		// Four columns by four rows. Rows 0 to 2 are full, and row 3 holds only the domacaValuta
		// field.
		GridLayout contentGrid = new GridLayout(4, 4);
		contentGrid.setSpacing(true);

		Component netoTujaCena = mVzorciPsFieldCreator.createComponentByPropertyID("netoTujaCena");
		Component brutoTujaCena = mVzorciPsFieldCreator.createComponentByPropertyID("brutoTujaCena");
		Component idDavekField = mVzorciPsFieldCreator.createComponentByPropertyID("idDavek");
		Component davekField = mVzorciPsFieldCreator.createComponentByPropertyID("davek");
		Component provizijaField =mVzorciPsFieldCreator.createComponentByPropertyID("provizija");
		Component popust1Field = mVzorciPsFieldCreator.createComponentByPropertyID("popust1");
		// A space and a number are appended to the caption FieldCreator gave, so with a base
		// caption "X" the fields read "X 1" and "X 2". namenp1 and namenp2 below get the same
		// treatment.
		popust1Field.setCaption(popust1Field.getCaption() + " 1");
		Component popust2Field = mVzorciPsFieldCreator.createComponentByPropertyID("popust2");
		popust2Field.setCaption(popust2Field.getCaption() + " 2");
		Component popustBrutoDomacaValutaField = mVzorciPsFieldCreator.createComponentByPropertyID("popustBrutoDomacaValuta");
		Component namenpField = mVzorciPsFieldCreator.createComponentByPropertyID("namenp");
		Component namenp1Field = mVzorciPsFieldCreator.createComponentByPropertyID("namenp1");
		namenp1Field.setCaption(namenp1Field.getCaption() + " 1");
		Component namenp2Field = mVzorciPsFieldCreator.createComponentByPropertyID("namenp2");
		namenp2Field.setCaption(namenp2Field.getCaption() + " 2");
		Component sortField = mVzorciPsFieldCreator.createComponentByPropertyID("sort");
		// Bound to the domacaValuta property and bottom-aligned on the last row.
		Component foreignPriceField = mVzorciPsFieldCreator.createComponentByPropertyID("domacaValuta");

		int row = 0;
		contentGrid.addComponent(netoTujaCena, 0, row);
		contentGrid.addComponent(brutoTujaCena, 1, row);
		contentGrid.addComponent(idDavekField, 2, row);
		contentGrid.addComponent(davekField, 3, row);

		row++;
		contentGrid.addComponent(provizijaField, 0, row);
		contentGrid.addComponent(popust1Field, 1, row);
		contentGrid.addComponent(popust2Field, 2, row);
		contentGrid.addComponent(popustBrutoDomacaValutaField, 3, row);

		row++;
		contentGrid.addComponent(namenpField, 0, row);
		contentGrid.addComponent(namenp1Field, 1, row);
		contentGrid.addComponent(namenp2Field, 2, row);
		contentGrid.addComponent(sortField, 3, row);

		row++;
		contentGrid.addComponent(foreignPriceField, 0, row);
		contentGrid.setComponentAlignment(foreignPriceField, Alignment.BOTTOM_LEFT);

		content.addComponent(contentGrid);
		return content;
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
	public void showNotification(String notification) {
		getProxy().getWindowManager().showNotification(notification);
	}

	/**
	 * senderId is handed on with the question, so the answer can be tied to the question that
	 * asked for it.
	 */
	@Override
	public void showQuestion(String senderId, String question) {
		getProxy().getWindowManager().showQuestion(getPresenterEventBus(), senderId, question);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void selectTabByIndex(int index) {
		tabSheet.setSelectedTab(index);
	}
	
	/**
	 * Each call makes a new label, so a second call adds a second title instead of replacing the
	 * first. The label is appended to the end of the base layout, so after init it lands below the
	 * tab sheet and the buttons. HTML content mode renders any markup in titleCaption.
	 */
	@Override
	public void setSampleTitle(String titleCaption) {
		Label titleLabel = new Label(titleCaption);
		titleLabel.setContentMode(ContentMode.HTML);
		getProxy().getStyleGenerator().addStyle(CommonStyleType.FONT_SIZE_LARGE, titleLabel);
		getLayout().addComponent(titleLabel);
	}
	
	@Override
	public void setStoritevFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(mVzorciPsForm.getField("storitev"));
	}

	/**
	 * Caption setters change the label only; the bound value and any numbered suffix set in the
	 * layout builders are left alone.
	 */
	@Override
	public void setNumberOfDaysFieldCaption(String caption) {
		mVzorciPsForm.getField("numberOfDays").setCaption(caption);
	}
	
	@Override
	public void setAmountMonthMultipliedFieldCaption(String caption) {
		mVzorciPsForm.getField("amountMonthMultiplied").setCaption(caption);
	}
	
	/**
	 * This and the following enable setters only toggle the bound field found by property id. They
	 * do not change its value or its binding.
	 */
	@Override
	public void setNnstomarFilterFieldEnabled(boolean enabled) {
		mVzorciPsForm.getField("nnstomarFilter").setEnabled(enabled);
	}

	@Override
	public void setStoritevFieldEnabled(boolean enabled) {
		mVzorciPsForm.getField("storitev").setEnabled(enabled);
	}

	@Override
	public void setKatFieldEnabled(boolean enabled) {
		mVzorciPsForm.getField("kat").setEnabled(enabled);
	}

	@Override
	public void setTimekatFieldEnabled(boolean enabled) {
		mVzorciPsForm.getField("timekat").setEnabled(enabled);
	}

	@Override
	public void setDatumZacetkaFieldEnabled(boolean enabled) {
		mVzorciPsForm.getField("datumZacetka").setEnabled(enabled);
	}

	@Override
	public void setNumberOfDaysFieldEnabled(boolean enabled) {
		mVzorciPsForm.getField("numberOfDays").setEnabled(enabled);
	}

	@Override
	public void setDatumKoncaFieldEnabled(boolean enabled) {
		mVzorciPsForm.getField("datumKonca").setEnabled(enabled);
	}

	/**
	 * Reads from mNnstomarForm, because enota belongs to the MNnstomar bean.
	 */
	@Override
	public void setCurrentMNnstomarEnotaFieldEnabled(boolean enabled) {
		mNnstomarForm.getField("enota").setEnabled(enabled);
	}

	@Override
	public void setKolicinaFieldEnabled(boolean enabled) {
		mVzorciPsForm.getField("kolicina").setEnabled(enabled);
	}

	@Override
	public void setKolicinaInstrFieldEnabled(boolean enabled) {
		mVzorciPsForm.getField("kolicinaInstr").setEnabled(enabled);
	}

	@Override
	public void setPopustFieldEnabled(boolean enabled) {
		mVzorciPsForm.getField("popust").setEnabled(enabled);
	}

	@Override
	public void setZnesekPopustNaEnotoFieldEnabled(boolean enabled) {
		mVzorciPsForm.getField("znesekPopustNaEnoto").setEnabled(enabled);
	}

	@Override
	public void setAutoFieldEnabled(boolean enabled) {
		mVzorciPsForm.getField("auto").setEnabled(enabled);
	}

	@Override
	public void setIdPrivezFieldEnabled(boolean enabled) {
		mVzorciPsForm.getField("idPrivez").setEnabled(enabled);
	}

	@Override
	public void setDodatnaStoritevFieldEnabled(boolean enabled) {
		mVzorciPsForm.getField("dodatnaStoritev").setEnabled(enabled);
	}

	@Override
	public void setAutoCreateMethodFieldEnabled(boolean enabled) {
		mVzorciPsForm.getField("autoCreateMethod").setEnabled(enabled);
	}

	@Override
	public void setAmountMonthMultipliedFieldEnabled(boolean enabled) {
		mVzorciPsForm.getField("amountMonthMultiplied").setEnabled(enabled);
	}

	@Override
	public void setAmountMonthFieldEnabled(boolean enabled) {
		mVzorciPsForm.getField("amountMonth").setEnabled(enabled);
	}

	@Override
	public void setAmountDayFieldEnabled(boolean enabled) {
		mVzorciPsForm.getField("amountDay").setEnabled(enabled);
	}

	@Override
	public void setKomentarFieldEnabled(boolean enabled) {
		mVzorciPsForm.getField("komentar").setEnabled(enabled);
	}

	@Override
	public void setUserCommentFieldEnabled(boolean enabled) {
		mVzorciPsForm.getField("userComment").setEnabled(enabled);
	}
	
	@Override
	public void setServiceCommentFieldEnabled(boolean enabled) {
		mVzorciPsForm.getField("serviceComment").setEnabled(enabled);
	}

	@Override
	public void setNetoCenaFieldEnabled(boolean enabled) {
		mVzorciPsForm.getField("netoCena").setEnabled(enabled);
	}

	/**
	 * Disables only the text field. The price search button next to it has its own setter below.
	 */
	@Override
	public void setBrutoCenaFieldEnabled(boolean enabled) {
		mVzorciPsForm.getField("brutoCena").setEnabled(enabled);
	}
	
	/**
	 * Uses the stored button, because it is not a form field. It is null until init has run.
	 */
	@Override
	public void setPriceSearchButtonEnabled(boolean enabled) {
		priceSearchButton.setEnabled(enabled);
	}

	@Override
	public void setNetoCenaFinalFieldEnabled(boolean enabled) {
		mVzorciPsForm.getField("netoCenaFinal").setEnabled(enabled);
	}

	@Override
	public void setBrutoCenaFinalFieldEnabled(boolean enabled) {
		mVzorciPsForm.getField("brutoCenaFinal").setEnabled(enabled);
	}

	@Override
	public void setBrutoCenaUnitFinalFieldEnabled(boolean enabled) {
		mVzorciPsForm.getField("brutoCenaUnitFinal").setEnabled(enabled);
	}

	@Override
	public void setNetoCenaUnitFinalFieldEnabled(boolean enabled) {
		mVzorciPsForm.getField("netoCenaUnitFinal").setEnabled(enabled);
	}

	@Override
	public void setProvizijaFieldEnabled(boolean enabled) {
		mVzorciPsForm.getField("provizija").setEnabled(enabled);
	}

	@Override
	public void setIdDavekFieldEnabled(boolean enabled) {
		mVzorciPsForm.getField("idDavek").setEnabled(enabled);
	}

	@Override
	public void setDavekFieldEnabled(boolean enabled) {
		mVzorciPsForm.getField("davek").setEnabled(enabled);
	}

	@Override
	public void setPopust1FieldEnabled(boolean enabled) {
		mVzorciPsForm.getField("popust1").setEnabled(enabled);
	}

	@Override
	public void setPopust2FieldEnabled(boolean enabled) {
		mVzorciPsForm.getField("popust2").setEnabled(enabled);
	}

	@Override
	public void setPopustBrutoDomacaValutaFieldEnabled(boolean enabled) {
		mVzorciPsForm.getField("popustBrutoDomacaValuta").setEnabled(enabled);
	}

	@Override
	public void setNamenpFieldEnabled(boolean enabled) {
		mVzorciPsForm.getField("namenp").setEnabled(enabled);
	}

	@Override
	public void setNamenp1FieldEnabled(boolean enabled) {
		mVzorciPsForm.getField("namenp1").setEnabled(enabled);
	}

	@Override
	public void setNamenp2FieldEnabled(boolean enabled) {
		mVzorciPsForm.getField("namenp2").setEnabled(enabled);
	}

	@Override
	public void setNetoTujaCenaFieldEnabled(boolean enabled) {
		mVzorciPsForm.getField("netoTujaCena").setEnabled(enabled);
	}

	@Override
	public void setBrutoTujaCenaFieldEnabled(boolean enabled) {
		mVzorciPsForm.getField("brutoTujaCena").setEnabled(enabled);
	}

	@Override
	public void setSortFieldEnabled(boolean enabled) {
		mVzorciPsForm.getField("sort").setEnabled(enabled);
	}
	
	/**
	 * Visibility setters hide the field and leave its bound value in the bean. enota again comes
	 * from the MNnstomar group.
	 */
	@Override
	public void setEnotaFieldVisible(boolean visible) {
		mNnstomarForm.getField("enota").setVisible(visible);
	}
	
	@Override
	public void setAutoFieldVisible(boolean visible) {
		mVzorciPsForm.getField("auto").setVisible(visible);
	}
	
	@Override
	public void setNetoCenaFieldVisible(boolean visible) {
		mVzorciPsForm.getField("netoCena").setVisible(visible);
	}
	
	/**
	 * Hides only the text field inside the bruto price layout. The search button next to it stays
	 * visible.
	 */
	@Override
	public void setBrutoCenaFieldVisible(boolean visible) {
		mVzorciPsForm.getField("brutoCena").setVisible(visible);
	}
	
	@Override
	public void setNetoCenaFinalFieldVisible(boolean visible) {
		mVzorciPsForm.getField("netoCenaFinal").setVisible(visible);
	}
	
	@Override
	public void setBrutoCenaFinalFieldVisible(boolean visible) {
		mVzorciPsForm.getField("brutoCenaFinal").setVisible(visible);
	}
	
	@Override
	public void setKolicinaInstrFieldVisible(boolean visible) {
		mVzorciPsForm.getField("kolicinaInstr").setVisible(visible);
	}
	
	@Override
	public void setPopustBrutoDomacaValutaFieldVisible(boolean visible) {
		mVzorciPsForm.getField("popustBrutoDomacaValuta").setVisible(visible);
	}
	
	@Override
	public void setIdPrivezFieldVisible(boolean visible) {
		mVzorciPsForm.getField("idPrivez").setVisible(visible);
	}
	
	@Override
	public void setAmountDayFieldVisible(boolean visible) {
		mVzorciPsForm.getField("amountDay").setVisible(visible);
	}
	
	@Override
	public void setAmountMonthFieldVisible(boolean visible) {
		mVzorciPsForm.getField("amountMonth").setVisible(visible);
	}
	
	@Override
	public void setAmountMonthMultipliedFieldVisible(boolean visible) {
		mVzorciPsForm.getField("amountMonthMultiplied").setVisible(visible);
	}
	
	
	/**
	 * Hides the reversal button that initLayout placed after CANCEL.
	 */
	@Override
	public void setReversalButtonVisible(boolean visible) {
		reversalButton.setVisible(visible);
	}
	
	/**
	 * Reads the enabled state back from the bound field. It reflects the last
	 * setBrutoCenaFieldEnabled call, or the creator's default if none was made.
	 */
	@Override
	public boolean isBrutoCenaFieldEnabled() {
		return mVzorciPsForm.getField("brutoCena").isEnabled();
	}

	/**
	 * Rebinds every field in the MNnstomar group to the new bean, so enota shows its value from
	 * then on.
	 */
	@Override
	public void setCurrentMNnstomarDataSource(MNnstomar selectedMNnstomar) {
		mNnstomarForm.setItemDataSource(selectedMNnstomar);
	}

	/**
	 * Rebinds every MVzorciPs field to the given bean. Fields keep their enabled and visible
	 * state, because only the data source changes.
	 */
	@Override
	public void setMVzorciPsDataSource(MVzorciPs mVzorciPs) {
		mVzorciPsForm.setItemDataSource(mVzorciPs);
	}

	/**
	 * The cast expects brutoCena to be a TextField. focus asks the browser to put the cursor
	 * there, and selectAllTextInBrutoCenaField below selects its text.
	 */
	@Override
	public void focusBrutoCenaField() {
		((TextField)mVzorciPsForm.getField("brutoCena")).focus();
	}

	@Override
	public void selectAllTextInBrutoCenaField() {
		((TextField)mVzorciPsForm.getField("brutoCena")).selectAll();
	}

	/**
	 * Selects a combo box entry by its id rather than setting the value directly, so the value
	 * must match an id loaded through updateTimekatFieldData.
	 */
	@Override
	public void setTimekatFieldValue(String value) {
		((BasicComboBox)mVzorciPsForm.getField("timekat")).selectValueById(value);
	}

	/**
	 * setConvertedValue passes the model value through the field's converter before showing it.
	 * The date, number and price setters below work the same way.
	 */
	@Override
	public void setDatumZacetkaFieldValue(Date value) {
		((DateField)mVzorciPsForm.getField("datumZacetka")).setConvertedValue(value);
	}

	@Override
	public void setDatumKoncaFieldValue(Date value) {
		((DateField)mVzorciPsForm.getField("datumKonca")).setConvertedValue(value);
	}

	@Override
	public void setNumberOfDaysFieldValue(Integer value) {
		((TextField)mVzorciPsForm.getField("numberOfDays")).setConvertedValue(value);
	}

	/**
	 * The String model value has to pass through a converter on the checkbox to become its checked
	 * state. It cannot be set as a Boolean directly.
	 */
	@Override
	public void setAutoFieldValue(String value) {
		((CheckBox)mVzorciPsForm.getField("auto")).setConvertedValue(value);
	}

	@Override
	public void setBrutoCenaFieldValue(BigDecimal value) {
		((TextField)mVzorciPsForm.getField("brutoCena")).setConvertedValue(value);
	}

	@Override
	public void setNetoCenaFieldValue(BigDecimal value) {
		((TextField)mVzorciPsForm.getField("netoCena")).setConvertedValue(value);
	}

	@Override
	public void setBrutoCenaFinalFieldValue(BigDecimal value) {
		((TextField)mVzorciPsForm.getField("brutoCenaFinal")).setConvertedValue(value);
	}

	@Override
	public void setNetoCenaFinalFieldValue(BigDecimal value) {
		((TextField)mVzorciPsForm.getField("netoCenaFinal")).setConvertedValue(value);
	}

	@Override
	public void setKolicinaInstrFieldValue(BigDecimal value) {
		((TextField)mVzorciPsForm.getField("kolicinaInstr")).setConvertedValue(value);
	}

	@Override
	public void setPopustFieldValue(BigDecimal value) {
		((TextField)mVzorciPsForm.getField("popust")).setConvertedValue(value);
	}

	@Override
	public void setPopustBrutoDomacaValutaFieldValue(BigDecimal value) {
		((TextField)mVzorciPsForm.getField("popustBrutoDomacaValuta")).setConvertedValue(value);
	}

	@Override
	public void setZnesekPopustNaEnotoFieldValue(BigDecimal value) {
		((TextField)mVzorciPsForm.getField("znesekPopustNaEnoto")).setConvertedValue(value);
	}

	/**
	 * komentar takes the String as is through setValue, with no conversion step.
	 */
	@Override
	public void setKomentarFieldValue(String value) {
		((TextArea)mVzorciPsForm.getField("komentar")).setValue(value);
	}

	/**
	 * Selects the tax entry by its Long id. namenp1 below uses the same lookup with its own ids.
	 */
	@Override
	public void setIdDavekFieldValue(Long idDavek) {
		((BasicComboBox)mVzorciPsForm.getField("idDavek")).selectValueById(idDavek);
	}

	@Override
	public void setDavekFieldValue(BigDecimal value) {
		((TextField)mVzorciPsForm.getField("davek")).setConvertedValue(value);
	}

	@Override
	public void setPopust1FieldValue(BigDecimal value) {
		((TextField)mVzorciPsForm.getField("popust1")).setConvertedValue(value);
	}

	@Override
	public void setPopust2FieldValue(BigDecimal value) {
		((TextField)mVzorciPsForm.getField("popust2")).setConvertedValue(value);
	}

	@Override
	public void setNamenp1FieldValue(Long idNamenp1) {
		((BasicComboBox)mVzorciPsForm.getField("namenp1")).selectValueById(idNamenp1);
	}

	@Override
	public void setNetoTujaCenaFieldValue(BigDecimal value) {
		((TextField)mVzorciPsForm.getField("netoTujaCena")).setConvertedValue(value);
	}

	@Override
	public void setBrutoTujaCenaFieldValue(BigDecimal value) {
		((TextField)mVzorciPsForm.getField("brutoTujaCena")).setConvertedValue(value);
	}

	@Override
	public void setBrutoCenaUnitFinalFieldValue(BigDecimal value) {
		((TextField)mVzorciPsForm.getField("brutoCenaUnitFinal")).setConvertedValue(value);
	}

	@Override
	public void setNetoCenaUnitFinalFieldValue(BigDecimal value) {
		((TextField)mVzorciPsForm.getField("netoCenaUnitFinal")).setConvertedValue(value);
	}

	@Override
	public void setAmountDayFieldValue(BigDecimal value) {
		((TextField)mVzorciPsForm.getField("amountDay")).setConvertedValue(value);
	}

	@Override
	public void setAmountMonthFieldValue(BigDecimal value) {
		((TextField)mVzorciPsForm.getField("amountMonth")).setConvertedValue(value);
	}

	@Override
	public void setAmountMonthMultipliedFieldValue(BigDecimal value) {
		((TextField)mVzorciPsForm.getField("amountMonthMultiplied")).setConvertedValue(value);
	}

	/**
	 * Replaces the items of the storitev combo box with MNnstomar beans keyed by String ids. The
	 * kat and timekat updates below do the same with MNnkateg lists.
	 */
	@Override
	public void updateStoritevFieldData(List<MNnstomar> mNnstomarList) {
		((BasicComboBox)mVzorciPsForm.getField("storitev")).updateBeanContainer(
				mNnstomarList, MNnstomar.class, String.class);
	}

	@Override
	public void updateKatFieldData(List<MNnkateg> mNnkategList) {
		((BasicComboBox)mVzorciPsForm.getField("kat")).updateBeanContainer(
				mNnkategList, MNnkateg.class, String.class);
	}

	@Override
	public void updateTimekatFieldData(List<MNnkateg> mNnkategList) {
		((BasicComboBox)mVzorciPsForm.getField("timekat")).updateBeanContainer(
				mNnkategList, MNnkateg.class, String.class);
	}

	@Override
	public void showPriceListManagerView(VMNncenmar priceListFilterData) {
		getProxy().getViewShower().showPriceListManagerView(getPresenterEventBus(), priceListFilterData);
	}

	@Override
	public void showLiveaboardFormView(Liveaboard liveaboard) {
		getProxy().getViewShower().showLiveaboardFormView(getPresenterEventBus(), liveaboard);
	}

}
