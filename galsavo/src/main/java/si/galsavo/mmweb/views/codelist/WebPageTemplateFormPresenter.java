/*
 * Presenter for a form that creates or edits a web page template, driven by view events from an
 * event bus. The constructor fills in default values, hands the entity and its pick-list data to
 * the view, and then sets which fields are required, enabled and visible. After that, the handlers
 * swap the editor on the content, CSS and JS tabs and append query tags chosen in a query manager.
 * They also show a preview and save the entity, announcing a successful save on the global bus.
 * All handlers read from and write to the one entity that is shared with the view.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.NnwebPageTemplateType;
import si.galsavo.mm.entities.QueryDB;
import si.galsavo.mm.entities.WebPageTemplate;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mm.enums.TextShowType;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.QueryEvents.QuerySelectionSuccessEvent;
import si.galsavo.mmweb.events.main.WebPageTemplateEvents.AddContentTagEvent;
import si.galsavo.mmweb.events.main.WebPageTemplateEvents.AddValueTagEvent;
import si.galsavo.mmweb.events.main.WebPageTemplateEvents.ShowContentPreviewEvent;
import si.galsavo.mmweb.events.main.WebPageTemplateEvents.WebPageTemplateWriteToDBSuccessEvent;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;
import si.galsavo.webcommon.events.base.TabSelectionChangedEvent;

public class WebPageTemplateFormPresenter extends BasePresenter {
	
	private WebPageTemplateFormView view;
	
	private WebPageTemplate webPageTemplate;
	
	/**
	 * Fixed at construction from the entity's new-entry flag. It selects the caption, whether
	 * insert-only defaults are applied, and whether the id is cleared before saving.
	 */
	private boolean insertOperation;
	/**
	 * The tab and field handlers check this flag and return early until init() has finished, so
	 * events raised while the view is being built are ignored.
	 */
	private boolean viewInitialized;
	
	/**
	 * Remembers which add-tag event opened the query manager, so a later query selection knows
	 * whether to append to the main value or to the content. It stays null until one of the
	 * add-tag events arrives.
	 */
	private Object queryCallerEvent;
	
	public WebPageTemplateFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			WebPageTemplateFormView view, WebPageTemplate webPageTemplate) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.webPageTemplate = webPageTemplate;
		this.insertOperation = webPageTemplate.isNewEntry();
		viewInitialized = false;
		init();
		viewInitialized = true;
	}

	private void init() {
		view.setViewCaption(getViewCaption());
		// Defaults must be set before view.init() so that the view receives the filled-in entity.
		setDefaultValues();
		view.init(webPageTemplate, getDataSourceMap());
		setRequiredFields();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}
	
	private String getViewCaption() {
		String caption = getProxy().getTranslation("TEMPLATE_NS") + " - ";
		if(insertOperation) {
			caption += getProxy().getTranslation("INSERT_V");
		}else {
			caption += getProxy().getTranslation("EDIT_V");
		}
		return caption;
	}
	
	/**
	 * The text show type falls back to formatted on both insert and edit. Location and active are
	 * defaulted only on insert, and location is set only when the locations module setting is on.
	 */
	private void setDefaultValues() {
		if(StringUtils.isBlank(webPageTemplate.getTextShowType())) {
			webPageTemplate.setTextShowType(TextShowType.FORMATTED.getCode());
		}
		if(!insertOperation) {
			return;
		}
		if(Objects.isNull(webPageTemplate.getNnlocationId()) && getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			webPageTemplate.setNnlocationId(getProxy().getLocationId());
		}
		if(Objects.isNull(webPageTemplate.getActive())) {
			webPageTemplate.setActive(YesNoKey.YES.engVal());
		}
	}
	
	/**
	 * Each key matches an entity property name of a pick-list field, so the view can look up the
	 * options for that field.
	 */
	public Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("nnlocationId", new ListDataSource<Nnlocation>(getEjbProxy().getLocation().
				getActiveLocationsForUser(getProxy().getNuser()), Nnlocation.class));
		dataSourceMap.put("type", new ListDataSource<NnwebPageTemplateType>(getEjbProxy().getSifranti().
				getAllActiveEntriesOrdered(NnwebPageTemplateType.class, "akt", YesNoKey.YES.engVal(), "opis"), NnwebPageTemplateType.class));
		dataSourceMap.put("textShowType", new ListDataSource<NameValueData<String>>(TextShowType.getAvailableTypes(getProxy().getLocale()), 
				NameValueData.class));
		return dataSourceMap;
	}
	
	private void setRequiredFields() {
		view.setNameFieldInputRequired();
		view.setContentFieldInputRequired();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setNnlocationIdFieldEnabled(getProxy().doesUserHaveRight(RightsPravica.SWITCH_LOCATION));
	}
	
	/**
	 * Both tag buttons depend on the queries right because they open the query manager.
	 */
	private void setFieldsVisibility() {
		boolean queriesRight = getProxy().doesUserHaveRight(RightsPravica.QUERIES);
		view.setNnlocationIdFieldVisible(getEjbProxy().getSettings().isMarinaLocationsModule(false));
		view.setAddValueTagButtonVisible(queriesRight);
		view.setAddContentTagButtonVisible(queriesRight);
	}
	
	@Subscribe
	public void handleEvent(TabSelectionChangedEvent event) {
		if(!viewInitialized) {
			return;
		}
		if(StringUtils.areTrimmedStrEql(event.getId(), "content")) {
			doActionOnHtmlTabSelection();
		} else if(StringUtils.areTrimmedStrEql(event.getId(), "css")) {
			doActionOnCssTabSelection();
		} else if(StringUtils.areTrimmedStrEql(event.getId(), "js")) {
			doActionOnJsTabSelection();			
		}
	}
	
	/**
	 * The text show type field is shown only on the content tab. The CSS and JS handlers below
	 * hide it.
	 */
	private void doActionOnHtmlTabSelection() {
		removeCurrentTabComponentAndAddNewBasedOnSelectedTab();
		view.setTextShowTypeFieldVisible(true);
	}

	/**
	 * Rebuilds the editor from the tab id the view reports, not from the event. On the content
	 * tab, a plain text show type gives a plain text area and any other type gives a rich one.
	 */
	private void removeCurrentTabComponentAndAddNewBasedOnSelectedTab() {
		view.removeCurrentTabComponent();
		String selectedTabId = view.getSelectedTabId();
		if(StringUtils.areTrimmedStrEql(selectedTabId, "content")) {
			TextShowType textShowType = TextShowType.fromCode(webPageTemplate.getTextShowType());
			if(textShowType.isPlain()) {
				view.addHtmlPlainTextArea();
			} else {
				view.addHtmlRichTextArea();				
			}
		} else if(StringUtils.areTrimmedStrEql(selectedTabId, "css")) {
			view.addCssTextArea();
		} else if(StringUtils.areTrimmedStrEql(selectedTabId, "js")) {
			view.addJsTextArea();
		}
	}
	
	private void doActionOnCssTabSelection() {
		removeCurrentTabComponentAndAddNewBasedOnSelectedTab();
		view.setTextShowTypeFieldVisible(false);
	}
	
	private void doActionOnJsTabSelection() {
		removeCurrentTabComponentAndAddNewBasedOnSelectedTab();
		view.setTextShowTypeFieldVisible(false);
	}
	
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if(!viewInitialized) {
			return;
		}
		if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "textShowType")) {
			doActionOnTextShowTypeFieldValueChange();
		}
	}
	
	/**
	 * Reads the new type from the entity rather than from the event, then swaps the content editor
	 * to match it.
	 */
	private void doActionOnTextShowTypeFieldValueChange() {
		TextShowType textShowType = TextShowType.fromCode(webPageTemplate.getTextShowType());
		if(textShowType.isPlain()) {
			view.replaceHtmlRichTextAreaWithHtmlPlainTextArea();
		} else {
			view.replaceHtmlPlainTextAreaWithHtmlRichTextArea();
		}
	}
	
	@Subscribe
	public void handleEvent(AddValueTagEvent event) {
		assignQueryCallerEventAndShowQueryManagerView(event);
	}
	
	private void assignQueryCallerEventAndShowQueryManagerView(Object event) {
		queryCallerEvent = event;
		view.showQueryManagerView(true, new QueryDB());		
	}
	
	@Subscribe
	public void handleEvent(AddContentTagEvent event) {
		assignQueryCallerEventAndShowQueryManagerView(event);
	}
	
	/**
	 * Does nothing unless an add-tag event came first. The tag wraps the query name, so a query
	 * named Guests gives ##Guests###, and a null name gives ######. The tag is appended to the
	 * current main value or content, chosen by the class of the remembered event.
	 */
	@Subscribe
	public void handleEvent(QuerySelectionSuccessEvent event) {
		if(Objects.isNull(queryCallerEvent)) {
			return;
		}
		String tagName = StringUtils.concat("##", StringUtils.emptyIfNull(event.getEntity().getName()), "###");
		if(queryCallerEvent.getClass().isAssignableFrom(AddValueTagEvent.class)) {
			view.setTextFieldValueById("mainValue", StringUtils.concat(webPageTemplate.getMainValue(), tagName));
		} else if(queryCallerEvent.getClass().isAssignableFrom(AddContentTagEvent.class)) {
			view.setTextAreaValueById("content", StringUtils.concat(webPageTemplate.getContent(), tagName));
		}
	}
	
	@Subscribe
	public void handleEvent(ShowContentPreviewEvent event) {
		// A null content is turned into an empty preview instead of failing.
		view.setContentResource(StringUtils.emptyIfNull(webPageTemplate.getContent()).getBytes(), "preview.html");
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnButtonConfirmClick();
	}

	private void doActionOnButtonConfirmClick() {
		tryToCheckAndInsertOrUpdateWebPageTemplate();
	}
	
	/**
	 * A CheckException shows its message as a warning and leaves the form open. The notification,
	 * close and success event are skipped.
	 */
	private void tryToCheckAndInsertOrUpdateWebPageTemplate() {
		try {
			checkAndInsertOrUpdateWebPageTemplate();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}
	
	/**
	 * The success event is posted only after the save call returns, and it carries the saved
	 * entity.
	 */
	private void checkAndInsertOrUpdateWebPageTemplate() throws CheckException {
		resetIdIfNeeded();
		getEjbProxy().getWebPageTemplate().checkAndInsertOrUpdateWebPageTemplate(getMarinaProxy(), webPageTemplate);
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));		
		view.closeView();
		getGlobalEventBus().post(new WebPageTemplateWriteToDBSuccessEvent().setEntity(webPageTemplate));		
	}
	
	/**
	 * Clears the id only for inserts, before the entity is passed to the save call.
	 */
	private void resetIdIfNeeded() {
		if(insertOperation) {
			webPageTemplate.setIdWebPageTemplate(null);
		}
	}
	
}
