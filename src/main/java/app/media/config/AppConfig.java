package app.media.config;

import app.gallery.config.AppConstants;

public class AppConfig extends AppConstants {
}
