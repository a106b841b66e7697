/*
 * Renders a public directory of owners. The owner list for portal publishing is loaded once, and
 * each owner becomes a section of HTML labels holding surname, website link, email, phone and
 * public text, with every value escaped and each label skipped when its value is blank. Text
 * changes on the search field filter that cached list in memory and redraw the view. On a mobile
 * portal with a configured caption colour, captions and text both use that colour; otherwise
 * captions are blue and text black. A call event turns the owner's number into a JSON mobile
 * request passed to the view.
 */
package si.galsavo.mmportal.views.owner;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;
import com.google.common.html.HtmlEscapers;
import com.google.gson.GsonBuilder;

import java.util.LinkedList;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import si.galsavo.common.data.MobileParamData;
import si.galsavo.common.data.MobileRequestData;
import si.galsavo.common.enums.MobileRequest;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.TextValueChangeEvent;

public class OwnerPublicationPresenter extends BasePresenter {
	
	/**
	 * Property id of the search field; handleEvent reacts only to text changes carrying it.
	 */
	public static final String SEARCH_ID = "searchId";
	
	private OwnerPublicationView view;
	private String captionColor;
	private String textColor;
	/**
	 * Full unfiltered list; each search filters from it, not from the previous result, so clearing
	 * the text restores every owner.
	 */
	private List<Kupci> owners;

	public OwnerPublicationPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, OwnerPublicationView view) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		init();
	}
	
	private void init() {
		// Colours and owners must be loaded before refreshViewForOwners reads them.
		initObjects();
		view.init();
		view.setViewCaption(getProxy().getTranslation("MARINA_BUSINESS_NP"));
		refreshViewForOwners(owners);
	}

	private void initObjects() {
		String portalMobileCaptionColor = Utils.getStringRGBFromCSVString(
				getEjbProxy().getSettings().getMarinaMarinaStringSetting(SNastavitveNaziv.PORTAL_MOBILE_CAPTION_COLOR));
		// Both colours get the same configured value on mobile; the fallbacks differ, blue for
		// captions and black for text.
		captionColor = getProxy().isPortalMobile() && StringUtils.isNotBlank(portalMobileCaptionColor) ? portalMobileCaptionColor : "blue";
		textColor = getProxy().isPortalMobile() && StringUtils.isNotBlank(portalMobileCaptionColor) ? portalMobileCaptionColor : "black";
		owners = getEjbProxy().getKupci().getAllOwnersForPortalPublish();
	}

	private void refreshViewForOwners(List<Kupci> owners) {
		// Clearing first keeps a redraw from appending filtered owners below the ones already
		// shown.
		view.clearView();
		for(Kupci owner : owners) {
			addComponentsForOwner(owner);
		}
	}
	
	private void addComponentsForOwner(Kupci owner) {
		view.createNewSection();
		if(StringUtils.isNotBlank(owner.getPriimek())) {
			view.addLabel(new StringBuilder("<b style='color:").append(captionColor)
					.append(";font-size:25px;'>").append(escapeHtml(owner.getPriimek())).append("</b>").toString());
		}
		if (StringUtils.isNotBlank(owner.getWebsite())) {
			view.addLabel(new StringBuilder("<a style='color:").append(captionColor)
					.append(";font-size:20px;text-decoration:none;' href='").append(escapeHtml(getWebsiteLinkTarget(owner.getWebsite())))
					.append("'>").append(escapeHtml(owner.getWebsite())).append("</a>").toString());
		}
		if (StringUtils.isNotBlank(owner.getEmail())) {
			view.addLabel(new StringBuilder("<b style='color:").append(textColor)
					.append(";font-size:20px;'>").append(escapeHtml(owner.getEmail())).append("</b>").toString());
		}
		if (StringUtils.isNotBlank(owner.getTelex())) {
			view.addLabel(new StringBuilder("<b style='color:").append(textColor)
					.append(";font-size:20px;'>").append(escapeHtml(owner.getTelex())).append("</b>").toString());
			// A call button appears only on the mobile version with a known native interface; the
			// number is fetched separately from the shown phone text.
			if(getProxy().isMobileVersion() &&  getProxy().getNativeInterface().isKnown()) {
				view.addCallPhoneNumberButton(getEjbProxy().getKupci().getGsmNumberForOwner(owner));
			}
		}
		// Empty paragraph used as a spacer between contact lines and public text.
		view.addLabel("<p></p>");
		if (StringUtils.isNotBlank(owner.getPublicText())) {
			view.addLabel(new StringBuilder("<b style='color:").append(textColor)
					.append(";font-size:20px;'>").append(escapeHtml(owner.getPublicText())).append("</b>").toString());
		}
		view.addLineBreak();
	}
	
	private static String escapeHtml(String value) {
		return HtmlEscapers.htmlEscaper().escape(value);
	}
	
	private static String getWebsiteLinkTarget(String website) {
		String trimmed = website.trim();
		int colonIndex = trimmed.indexOf(':');
		if (colonIndex < 0) {
			return "http://" + trimmed;
		}
		String scheme = trimmed.substring(0, colonIndex).toLowerCase();
		if (scheme.equals("http") || scheme.equals("https")) {
			return trimmed;
		}
		return "http://" + trimmed;
	}
	
	@Subscribe
	public void handleEvent(TextValueChangeEvent event) {
		// Property ids are compared after trimming, so surrounding spaces on either side still
		// match.
		if (StringUtils.areTrimmedStrEql(event.getPropertyID(), SEARCH_ID))	{
			doActionOnSearchTextValueChangeEvent(event.getValue());
		}
	}
	
	private void doActionOnSearchTextValueChangeEvent(String text) {
		// Case-insensitive substring match on surname or website; null text becomes empty, which
		// every owner contains, so all are shown.
		Predicate<Kupci> surnamePredicate = k -> StringUtils.emptyIfNull(k.getPriimek()).toLowerCase().contains(StringUtils.emptyIfNull(text).toLowerCase());
		Predicate<Kupci> websitePredicate = k -> StringUtils.emptyIfNull(k.getWebsite()).toLowerCase().contains(StringUtils.emptyIfNull(text).toLowerCase());
		Predicate<Kupci> searchPredicate = surnamePredicate.or(websitePredicate);
		List<Kupci> ownersFiltered = owners.stream().filter(searchPredicate).collect(Collectors.toList());
		refreshViewForOwners(ownersFiltered);
	}
	
	@Subscribe
	public void handleEvent(OwnerEvents.CallOwnerByGSMEvent event) {
		if(StringUtils.isNotBlank(event.getNumber())) {
			// Only the first part returned by splitStringByColorOrSemiColonAndReturnFirstString is
			// sent, so a field with several numbers yields one call.
			sendCallTelephoneNumberRequestForMobile(StringUtils.splitStringByColorOrSemiColonAndReturnFirstString(event.getNumber()));
		}
	}
	
	private void sendCallTelephoneNumberRequestForMobile(String telephoneNumber) {
		MobileRequestData requestData = new MobileRequestData(MobileRequest.CALL_TELEPHONE_NUMBER);
		List<MobileParamData> paramList = new LinkedList<>();
		paramList.add(new MobileParamData("telephoneNumber", telephoneNumber));
        requestData.setParameters(paramList);
		// The request object is serialized to JSON with a default Gson instance before handing it
		// to the view.
		view.sendMobileRequestData(new GsonBuilder().create().toJson(requestData));
	}
}
