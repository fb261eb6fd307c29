package app.ads.core.load.error;

public class AdError2 {
}
