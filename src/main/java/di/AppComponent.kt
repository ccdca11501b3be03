package di

/**
 * The application's component; activities build their ActivityComponent from appComponentImpl.
 */
class AppComponent(module: AppModule) {
  val appComponentImpl: AppModule = module
}
