/*
 * Carries the NetworkModule that AskTestiApp builds at startup.
 */
package app.di

class AppComponentImpl(val networkModule: NetworkModule)
