/*
 * Turns a stored page template into view content: the constructor parses the template HTML with
 * Jsoup, takes the head's inner HTML, the body's class attribute and the body's inner HTML, and
 * passes them with the template CSS to the view. Form submit events from the page's own bus are
 * re-posted on the global bus.
 */
package si.galsavo.mmweb.views.webpage;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Attributes;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.WebPageTemplate;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.WebPageEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.WindowFocusedEvent;

public class WebPagePresenter extends BasePresenter {
	
	private WebPageView view;
	private WebPageTemplate webPageTemplate;

	public WebPagePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, WebPageView view, WebPageTemplate webPageTemplate) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.webPageTemplate = webPageTemplate;
		// Runs in the constructor, so the template must be non-null with content before the
		// presenter exists.
		init();
	}
	
	private void init() {
		Document document = Jsoup.parse(webPageTemplate.getContent());
		String headHtml = getHeadHtmlFromDocument(document);
		String bodyClassAttribute = getBodyClassAttributeValue(document);
		String bodyHtml = getBodyHtmlFromDocument(document);
		view.init(headHtml, bodyClassAttribute, bodyHtml, webPageTemplate.getCss());
	}
	
	private String getHeadHtmlFromDocument(Document document) {
		Elements headElements = document.getElementsByTag("head");
		if(!headElements.isEmpty()) {
			// html() returns the inner markup of the first head element, without the head tag
			// itself.
			return headElements.get(0).html();
		}		
		return null;
	}

	private String getBodyClassAttributeValue(Document document) {
		Elements bodyElements = document.getElementsByTag("body");
		if(!bodyElements.isEmpty()) {
			Element bodyElement = bodyElements.get(0);
			Attributes bodyAttributes = bodyElement.attributes();
			// Jsoup returns an empty string, not null, when the body has no class attribute.
			return bodyAttributes.get("class");
		}
		return null;
	}
	
	private String getBodyHtmlFromDocument(Document document) {
		Elements bodyElements = document.getElementsByTag("body");
		if(!bodyElements.isEmpty()) {
			return bodyElements.get(0).html();
		}
		return null;
	}
	
	@Subscribe
	public void handleEvent(WindowFocusedEvent event) {
		if(Objects.nonNull(webPageTemplate) && StringUtils.isNotBlank(webPageTemplate.getJs())) {
			
		}
	}
	
	@Subscribe
	public void handleEvent(WebPageEvents.FormSubmitEvent event) {
		// Re-posts the same event object so listeners outside this page receive the submitted
		// form.
		getGlobalEventBus().post(event);
	}
	
	public WebPageView getView() {
		return view;
	}
}
