/*
 * Builds and drives a maximized editing window for one WebPageTemplate bean. init binds the bean
 * to a BeanFieldGroup and creates a FieldCreator that makes each field component by property id.
 * initLayout then stacks a first row of fields, a three-tab sheet, one editor slot and a row of
 * content buttons. The tabs hold only empty placeholders: choosing a tab posts a
 * TabSelectionChangedEvent with the tab's id, and the editor in the slot at TAB_COMPONENT_INDEX
 * changes only when the remove and add methods are called. init must run before any other method,
 * since it creates every field and layout they touch.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.BrowserWindowOpener;
import com.vaadin.server.StreamResource;
import com.vaadin.shared.ui.window.WindowMode;
import com.vaadin.ui.AbstractTextField;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.RichTextArea;
import com.vaadin.ui.TabSheet;
import com.vaadin.ui.TextArea;
import com.vaadin.ui.VerticalLayout;

import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.QueryDB;
import si.galsavo.mm.entities.WebPageTemplate;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.WebPageTemplateEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.events.base.TabSelectionChangedEvent;
import si.galsavo.webcommon.uiutils.button.InsertButton;
import si.galsavo.webcommon.uiutils.button.TableButton;
import si.galsavo.webcommon.uiutils.common.BasicTextArea;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webcommon.uiutils.common.TabEmtpyComponent;
import si.galsavo.webcommon.utils.base.FileByteStreamSource;

public class WebPageTemplateFormViewImpl extends BaseViewWindowImpl implements WebPageTemplateFormView {

	// Position of the tab-dependent editor inside mainContentLayout
	private static final int TAB_COMPONENT_INDEX = 2;

	private BeanFieldGroup<WebPageTemplate> webPageTemplateForm;
	private FieldCreator<WebPageTemplate> webPageTemplateFieldCreator;
	/**
	 * Preview resource whose byte source and filename are replaced in place by setContentResource,
	 * so the BrowserWindowOpener built around it serves the latest data.
	 */
	private StreamResource contentStreamResource;

	private VerticalLayout mainContentLayout;
	private TabSheet tabSheet;
	private RichTextArea contentRichTextArea;
	/**
	 * Null until the first switch from rich to plain HTML editing, when createContentPlainTextArea
	 * builds it; after that the same instance is reused.
	 */
	private TextArea contentPlainTextArea;
	private TextArea cssTextArea;
	private TextArea jsTextArea;
	private InsertButton addValueTagButton;
	private InsertButton addContentTagButton;

	public WebPageTemplateFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
		setWindowMode(WindowMode.MAXIMIZED);
		getLayout().setSizeFull();
		// This window drops its Enter shortcut listener here, and initLayout does the same for the
		// confirm button, so Enter is not tied to a window action while editing the multi-line
		// areas.
		removeEnterShortcutListener();
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(WebPageTemplate webPageTemplate, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form comes first because initLayout builds every component through
		// webPageTemplateFieldCreator, which is given that form.
		initFormsAndFieldCreators(webPageTemplate, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(WebPageTemplate webPageTemplate, Map<String, ListDataSource<?>> dataSourceMap) {
		webPageTemplateForm = getProxy().getWebUtilityManager().createFormForBean(WebPageTemplate.class, webPageTemplate);
		webPageTemplateFieldCreator =
				new FieldCreator<>(WebPageTemplate.class, webPageTemplateForm, dataSourceMap, getPresenterEventBus(),
						webPageTemplate, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// Width in points shared by both add-tag buttons so the two match.
		int commonButtonWidth = 100;
		mainContentLayout = getProxy().getWebUtilityManager()
				.createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		mainContentLayout.setSizeFull();

		Component nameField = webPageTemplateFieldCreator.createComponentByPropertyID("name");
		nameField.setWidth(100, Unit.PERCENTAGE);

		Component typeField = webPageTemplateFieldCreator.createComponentByPropertyID("type");
		typeField.setWidth(100, Unit.PERCENTAGE);

		Component nnlocationIdField = webPageTemplateFieldCreator.createComponentByPropertyID("nnlocationId");
		nnlocationIdField.setWidth(100, Unit.PERCENTAGE);

		HorizontalLayout templateLayout = createFullWidthHorizontalLayout();
		templateLayout.setSpacing(true);
		templateLayout.addComponents(nameField, typeField, nnlocationIdField);

		Component valueField = webPageTemplateFieldCreator.createComponentByPropertyID("mainValue");
		valueField.setWidth(100, Unit.PERCENTAGE);

		addValueTagButton = new InsertButton(getPresenterEventBus(), getProxy().getTranslation("ADD_TAG"),
				new WebPageTemplateEvents.AddValueTagEvent());
		addValueTagButton.setWidth(commonButtonWidth, Unit.POINTS);

		HorizontalLayout valueLayout = createFullWidthHorizontalLayout();
		valueLayout.setSpacing(true);
		valueLayout.addComponents(valueField, addValueTagButton);
		// The value field takes all the width the button leaves, and bottom alignment puts the
		// button level with the field's input rather than its caption.
		valueLayout.setExpandRatio(valueField, 1);
		valueLayout.setComponentAlignment(addValueTagButton, Alignment.BOTTOM_LEFT);

		HorizontalLayout firstRowLayout = createFullWidthHorizontalLayout();
		firstRowLayout.setSpacing(true);
		firstRowLayout.addComponents(templateLayout, valueLayout);
		mainContentLayout.addComponent(firstRowLayout);

		// Added after the first row so the tab sheet sits at index 1 and the content editor lands
		// below it at TAB_COMPONENT_INDEX.
		mainContentLayout.addComponent(createTabSheet());

		// The HTML tab is selected first, so the rich text editor fills the slot at start with
		// expand ratio 1, taking the vertical space left in the full-size layout. The CSS and JS
		// areas below are only created here and stay outside the layout until addCssTextArea or
		// addJsTextArea inserts them.
		contentRichTextArea =
				(RichTextArea) webPageTemplateFieldCreator.createComponentByPropertyID("content");
		contentRichTextArea.setWidth(100, Unit.PERCENTAGE);
		contentRichTextArea.setHeight(100, Unit.PERCENTAGE);
		mainContentLayout.addComponent(contentRichTextArea);
		mainContentLayout.setExpandRatio(contentRichTextArea, 1);

		cssTextArea = (TextArea) webPageTemplateFieldCreator.createComponentByPropertyID("css");
		cssTextArea.setWidth(100, Unit.PERCENTAGE);
		cssTextArea.setHeight(100, Unit.PERCENTAGE);

		jsTextArea = (TextArea) webPageTemplateFieldCreator.createComponentByPropertyID("js");
		jsTextArea.setWidth(100, Unit.PERCENTAGE);
		jsTextArea.setHeight(100, Unit.PERCENTAGE);

		mainContentLayout.addComponent(getContentButtonsLayout(commonButtonWidth));

		Component actField = webPageTemplateFieldCreator.createComponentByPropertyID("active");
		actField.setWidth(70, Unit.POINTS);

		Component nativeComponentField =
				webPageTemplateFieldCreator.createComponentByPropertyID("nativeComponent");

		Component removeAppCssField =
				webPageTemplateFieldCreator.createComponentByPropertyID("removeAppCss");

		HorizontalLayout beforeButtonsLayout = new HorizontalLayout();
		beforeButtonsLayout.setSpacing(true);
		beforeButtonsLayout.setHeight(18, Unit.POINTS);
		beforeButtonsLayout.addComponents(actField, nativeComponentField, removeAppCssField);

		CommonButtonsLayout commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		commonButtonsLayout.setHeight(18, Unit.POINTS);
		commonButtonsLayout.getConfirmButton().removeEnterShortcutListener();
		// The three check fields are inserted at position 0 of the wrapper, so they sit to the
		// left of the common buttons on the bottom bar.
		commonButtonsLayout.getWrapperLayout().addComponent(beforeButtonsLayout, 0);

		getLayout().addComponents(mainContentLayout, commonButtonsLayout);
		// Only the main content grows; the bottom bar keeps its fixed height of 18 points.
		getLayout().setExpandRatio(mainContentLayout, 1);
	}

	private HorizontalLayout createFullWidthHorizontalLayout() {
		HorizontalLayout horizontalLayout = new HorizontalLayout();
		horizontalLayout.setWidth(100, Unit.PERCENTAGE);
		return horizontalLayout;
	}

	private TabSheet createTabSheet() {
		tabSheet = new TabSheet();
		tabSheet.setWidth(100, Unit.PERCENTAGE);
		tabSheet.addTab(new TabEmtpyComponent("content"), getProxy().getTranslation("HTML"))
				.setClosable(false);
		tabSheet.addTab(new TabEmtpyComponent("css"), getProxy().getTranslation("CSS"))
				.setClosable(false);
		tabSheet.addTab(new TabEmtpyComponent("js"), getProxy().getTranslation("JS"))
				.setClosable(false);
		// Tab 0 is selected before the listener is registered, so the initial selection posts no
		// event.
		tabSheet.setSelectedTab(0);
		tabSheet.addSelectedTabChangeListener(selectedTabChangeListener);
		return tabSheet;
	}

	/**
	 * Field initializers run during construction, so this listener already exists when init later
	 * calls createTabSheet. The id of the selected TabEmtpyComponent ("content", "css" or "js") is
	 * forwarded, and the null check skips the case where no tab is selected.
	 */
	private TabSheet.SelectedTabChangeListener selectedTabChangeListener = new TabSheet.SelectedTabChangeListener() {

		@Override
		public void selectedTabChange(TabSheet.SelectedTabChangeEvent event) {
			if (Objects.nonNull(event.getTabSheet().getSelectedTab())) {
				TabEmtpyComponent tabComponent = (TabEmtpyComponent) event.getTabSheet().getSelectedTab();
				getPresenterEventBus().post(new TabSelectionChangedEvent(tabComponent.getId()));
			}
		}
	};

	private HorizontalLayout getContentButtonsLayout(int commonButtonWidth) {
		addContentTagButton = new InsertButton(getPresenterEventBus(), getProxy().getTranslation("ADD_TAG"),
				new WebPageTemplateEvents.AddContentTagEvent());
		addContentTagButton.setWidth(commonButtonWidth, Unit.POINTS);

		TableButton contentPreviewButton = new TableButton(getPresenterEventBus(),
				getProxy().getTranslation("SHOW_CONTENT_PREVIEW"), new WebPageTemplateEvents.ShowContentPreviewEvent());

		// The resource starts with an empty byte array, so the preview stays empty until
		// setContentResource supplies data. When the button is clicked, the opener shows the
		// resource in a new browser window, and the button also posts a ShowContentPreviewEvent.
		FileByteStreamSource contentFileByteStreamSource = new FileByteStreamSource(new byte[0]);
		contentStreamResource = new StreamResource(contentFileByteStreamSource, "content.html");
		BrowserWindowOpener contentPreviewOpener = new BrowserWindowOpener(contentStreamResource);
		contentPreviewOpener.extend(contentPreviewButton);

		Component textShowTypeField = webPageTemplateFieldCreator.createComponentByPropertyID("textShowType");
		// The caption is removed so the field sits in line with the buttons.
		textShowTypeField.setCaption(null);

		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		buttonsLayout.addComponents(addContentTagButton, contentPreviewButton, textShowTypeField);
		return buttonsLayout;
	}

	private void createContentPlainTextArea() {
		// The area is built once, and later calls keep the existing instance.
		if (Objects.isNull(contentPlainTextArea)) {
			contentPlainTextArea = (TextArea) webPageTemplateFieldCreator
					.createComponentByPropertyID("contentPlain", true, false);
			contentPlainTextArea.setWidth(100, Unit.PERCENTAGE);
			contentPlainTextArea.setHeight(100, Unit.PERCENTAGE);
		}
	}

	@Override
	public void showError(String error) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), error);
	}

	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManager().showNotification(notification);
	}

	@Override
	public void closeView() {
		close();
	}

	/**
	 * Updates the existing source and filename instead of building a new resource, because the
	 * opener set up in getContentButtonsLayout stays tied to this object. The cast relies on the
	 * FileByteStreamSource created there.
	 */
	@Override
	public void setContentResource(byte[] fileData, String filename) {
		((FileByteStreamSource) contentStreamResource.getStreamSource()).setFile(fileData);
		contentStreamResource.setFilename(filename);
	}

	@Override
	public String getSelectedTabId() {
		// The cast holds because createTabSheet adds only TabEmtpyComponent tabs.
		return ((TabEmtpyComponent) tabSheet.getSelectedTab()).getId();
	}

	@Override
	public void setNameFieldInputRequired() {
		webPageTemplateFieldCreator.setInputRequiredForField(webPageTemplateForm.getField("name"));
	}

	@Override
	public void setContentFieldInputRequired() {
		webPageTemplateFieldCreator.setInputRequiredForField(webPageTemplateForm.getField("content"));
	}

	@Override
	public void setNnlocationIdFieldEnabled(boolean enabled) {
		webPageTemplateForm.getField("nnlocationId").setEnabled(enabled);
	}

	@Override
	public void setNnlocationIdFieldVisible(boolean visible) {
		webPageTemplateForm.getField("nnlocationId").setVisible(visible);
	}

	@Override
	public void setTextShowTypeFieldVisible(boolean visible) {
		webPageTemplateForm.getField("textShowType").setVisible(visible);
	}

	@Override
	public void setAddValueTagButtonVisible(boolean visible) {
		addValueTagButton.setVisible(visible);
	}

	@Override
	public void setAddContentTagButtonVisible(boolean visible) {
		addContentTagButton.setVisible(visible);
	}

	/**
	 * Removes whatever editor sits at TAB_COMPONENT_INDEX. The add methods below insert at the
	 * same index, so callers pair one removal with one add to keep exactly one editor in the slot.
	 */
	@Override
	public void removeCurrentTabComponent() {
		mainContentLayout.removeComponent(mainContentLayout.getComponent(TAB_COMPONENT_INDEX));
	}

	@Override
	public void addHtmlRichTextArea() {
		mainContentLayout.addComponent(contentRichTextArea, TAB_COMPONENT_INDEX);
		mainContentLayout.setExpandRatio(contentRichTextArea, 1);
	}

	/**
	 * contentPlainTextArea must already exist; replaceHtmlRichTextAreaWithHtmlPlainTextArea
	 * ensures this by calling createContentPlainTextArea first.
	 */
	@Override
	public void addHtmlPlainTextArea() {
		mainContentLayout.addComponent(contentPlainTextArea, TAB_COMPONENT_INDEX);
		mainContentLayout.setExpandRatio(contentPlainTextArea, 1);
	}

	@Override
	public void addCssTextArea() {
		mainContentLayout.addComponent(cssTextArea, TAB_COMPONENT_INDEX);
		mainContentLayout.setExpandRatio(cssTextArea, 1);
	}

	@Override
	public void addJsTextArea() {
		mainContentLayout.addComponent(jsTextArea, TAB_COMPONENT_INDEX);
		mainContentLayout.setExpandRatio(jsTextArea, 1);
	}

	@Override
	public void replaceHtmlRichTextAreaWithHtmlPlainTextArea() {
		createContentPlainTextArea();
		// The rich area is unbound before the plain one is bound to "content", because a
		// FieldGroup rejects binding a second field to a property that is already bound. The
		// visible swap happens in between.
		webPageTemplateForm.unbind(contentRichTextArea);
		removeCurrentTabComponent();
		addHtmlPlainTextArea();
		webPageTemplateForm.bind(contentPlainTextArea, "content");
	}

	@Override
	public void replaceHtmlPlainTextAreaWithHtmlRichTextArea() {
		// The reverse of the switch above, and it assumes that switch already created and bound
		// the plain area.
		webPageTemplateForm.unbind(contentPlainTextArea);
		removeCurrentTabComponent();
		addHtmlRichTextArea();
		webPageTemplateForm.bind(contentRichTextArea, "content");
	}

	/**
	 * The id must name a bound field that is an AbstractTextField, or the cast fails.
	 */
	@Override
	public void setTextFieldValueById(String id, String value) {
		((AbstractTextField) webPageTemplateForm.getField(id)).setValue(value);
	}

	/**
	 * The id must name a bound field that is a BasicTextArea, or the cast fails.
	 */
	@Override
	public void setTextAreaValueById(String id, String value) {
		((BasicTextArea) webPageTemplateForm.getField(id)).setValue(value);
	}

	@Override
	public void showQueryManagerView(boolean showConfirmSelectionOption, QueryDB queryFilterData) {
		getProxy().getViewShower().showQueryManagerView(getPresenterEventBus(), showConfirmSelectionOption, queryFilterData);
	}
}
