/*
 * Routes a url string through a chain of launch handlers. A static initializer links a
 * RootLaunchHandler head to a fixed sequence of handlers once, when the class loads. route then
 * passes the context and url to the head's doLaunch and returns its result.
 */
package unnamed;

import android.content.Context;

public class UrlRouter {
    /**
     * This is the only reference the class keeps, so each handler is reached solely through the
     * links set below.
     */
    private static LaunchHandler head = new RootLaunchHandler();

    // 依次串联各处理器，构成责任链
    static {
        // temp always points at the current tail: each block links a new handler after it and then
        // moves temp forward, so the order of blocks here is the order of the chain, and a new
        // handler is inserted by placing its block between two others.
        LaunchHandler temp = head;
        JsonAdRouteHandler jsonAdRouteHandler = new JsonAdRouteHandler();
        temp.setNextLaunchHandle(jsonAdRouteHandler);
        temp = jsonAdRouteHandler;

        SignInHandler signInHandler = new SignInHandler();
        temp.setNextLaunchHandle(signInHandler);
        temp = signInHandler;

        RatingUrlHandler ratingUrlHandler=new RatingUrlHandler();
        temp.setNextLaunchHandle(ratingUrlHandler);
        temp=ratingUrlHandler;

        DownloadAdActionHandler downloadAdActionHandler = new DownloadAdActionHandler();
        temp.setNextLaunchHandle(downloadAdActionHandler);
        temp = downloadAdActionHandler;

        GoldOrderHandler goldOrderHandler=new GoldOrderHandler();
        temp.setNextLaunchHandle(goldOrderHandler);
        temp=goldOrderHandler;

        SignFuliRouteHandler signFuliRouteHandler = new SignFuliRouteHandler();
        temp.setNextLaunchHandle(signFuliRouteHandler);
        temp = signFuliRouteHandler;

        WebDataPopupHandler webDataPopupHandler=new WebDataPopupHandler();
        temp.setNextLaunchHandle(webDataPopupHandler);
        temp=webDataPopupHandler;

        AddCoinHandler addCoinHandler = new AddCoinHandler();
        temp.setNextLaunchHandle(addCoinHandler);
        temp = addCoinHandler;

        GeneralDialogUrlHandler generalDialogUrlHandler = new GeneralDialogUrlHandler();
        temp.setNextLaunchHandle(generalDialogUrlHandler);
        temp = generalDialogUrlHandler;

        UrlJumpHandler urlJumpHandler = new UrlJumpHandler();
        temp.setNextLaunchHandle(urlJumpHandler);
        temp = urlJumpHandler;



        AdSourceFilter adSourceFilter = new AdSourceFilter();
        temp.setNextLaunchHandle(adSourceFilter);
        temp = adSourceFilter;

        IdiomAnswerRouteHandler idiomAnswerRouteHandler = new IdiomAnswerRouteHandler();
        temp.setNextLaunchHandle(idiomAnswerRouteHandler);
        temp = idiomAnswerRouteHandler;

        WheelLaunchHandler wheelLaunchHandler = new WheelLaunchHandler();
        temp.setNextLaunchHandle(wheelLaunchHandler);
        temp = wheelLaunchHandler;


        AdDownloadUrlHandler adDownloadUrlHandler = new AdDownloadUrlHandler();
        temp.setNextLaunchHandle(adDownloadUrlHandler);
        temp = adDownloadUrlHandler;

        NewUserDialogHandler newUserDialogHandler = new NewUserDialogHandler();
        temp.setNextLaunchHandle(newUserDialogHandler);
        temp = newUserDialogHandler;

        MainActivityJumpHandler mainActivityJumpHandler = new MainActivityJumpHandler();
        temp.setNextLaunchHandle(mainActivityJumpHandler);
        temp = mainActivityJumpHandler;

        OpenFileManagerHandler openFileManageHandler=new OpenFileManagerHandler();
        temp.setNextLaunchHandle(openFileManageHandler);
        temp=openFileManageHandler;

        JsonActivityLauncher jsonActivityLauncher = new JsonActivityLauncher();
        temp.setNextLaunchHandle(jsonActivityLauncher);
        temp = jsonActivityLauncher;

        // DisabledResultHandler is linked last, gets no next handler, and temp is not moved past
        // it.
        DisabledResultHandler disabledResultHandler = new DisabledResultHandler();
        temp.setNextLaunchHandle(disabledResultHandler);

    }

    /**
     * The url may be a JSON object string rather than a plain link, as WheelLaunchHandler parses
     * it with JSONObject.
     */
    public static boolean route(Context context, String url) {
        return head.doLaunch(context, url);
    }
}
