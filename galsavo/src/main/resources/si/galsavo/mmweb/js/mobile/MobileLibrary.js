// The project's bridge to the native mobile wrappers: Android's WebView exposes window.AndroidInterface
// (handleRequest(String)), iOS's WKWebView the message handler window.webkit.messageHandlers.iosInterface; both
// answer by calling window.mmMobileResponse(response), a MobileResponseData as JSON text or object.
var MobileLibrary = {
	listeners: [],
	nativeInterface: function() {
		if (window.AndroidInterface && typeof window.AndroidInterface.handleRequest === "function") { return "android"; }
		if (window.webkit && window.webkit.messageHandlers && window.webkit.messageHandlers.iosInterface) { return "ios"; }
		return "unknown";
	},
	// false when no native wrapper is there to take the request.
	send: function(requestJson) {
		switch (MobileLibrary.nativeInterface()) {
		case "android": window.AndroidInterface.handleRequest(requestJson); return true;
		case "ios": window.webkit.messageHandlers.iosInterface.postMessage(requestJson); return true;
		default: return false;
		}
	},
	onResponse: function(fn) {
		MobileLibrary.listeners.push(fn);
		return function() { MobileLibrary.listeners = MobileLibrary.listeners.filter(function(l) { return l !== fn; }); };
	}
};
window.mmMobileResponse = function(response) {
	MobileLibrary.listeners.forEach(function(fn) { fn(response); });
};
